/*
 * Serves both buttons of PostBroadcastUploadFragment, calling the fragment's own methods with the
 * clicked view.
 */
package obsaro.pc.bralelia.live.presentation.fragment;

import android.view.View;

public final class PostBroadcastUploadClickListener implements View.OnClickListener {
    public final int id;
    public final PostBroadcastUploadFragment fragment;

    public PostBroadcastUploadClickListener(PostBroadcastUploadFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void onClick(View it) {
        // Id 0 calls onNextClick, and every other id calls onAddUploadClick.
        switch(this.id) {
            case 0:
                this.fragment.onNextClick(it);
                break;
            default:
                this.fragment.onAddUploadClick(it);
        }

    }
}
