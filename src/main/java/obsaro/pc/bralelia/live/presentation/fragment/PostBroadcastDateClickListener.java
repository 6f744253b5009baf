/*
 * Covers three buttons of PostBroadcastDateFragment with one listener class. Unlike most sibling
 * listeners, it calls instance methods on the fragment directly, passing only the clicked view.
 */
package obsaro.pc.bralelia.live.presentation.fragment;

import android.view.View;

public final class PostBroadcastDateClickListener implements View.OnClickListener {
    public final int id;
    public final PostBroadcastDateFragment fragment;

    public PostBroadcastDateClickListener(PostBroadcastDateFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void onClick(View it) {
        // Ids 0 and 1 are matched explicitly. Id 2, and any other id, calls onNowClicked.
        switch(this.id) {
            case 0:
                this.fragment.onDateClicked(it);
                break;
            case 1:
                this.fragment.onNextClicked(it);
                break;
            default:
                this.fragment.onNowClicked(it);
        }

    }
}
