/*
 * A click listener that carries a Kotlin Function0 instead of an activity. It hands the clicked
 * view and that function to a static message-click handler chosen by id.
 */
package obsaro.pc.bralelia.live.presentation.activity;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class AdPlayerFunctionClickListener implements View.OnClickListener {
    public final int id;
    public final Function0 function;

    public AdPlayerFunctionClickListener(int id, Function0 function) {
        this.id = id;
        this.function = function;
    }

    @Override
    public final void onClick(View it) {
        // Id 0 goes to AdPlayerActivity, and any other id goes to PlayerBaseActivity.
        switch(this.id) {
            case 0:
                AdPlayerActivity.invokeMessageClick(it, this.function);
                break;
            default:
                PlayerBaseActivity.onMessageButtonClicked(it, this.function);
        }

    }
}
