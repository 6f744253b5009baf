/*
 * Serves three PostBroadcastDescriptionFragment views from one listener class. The id fixed at
 * construction chooses which static handler gets the fragment and the clicked view.
 */
package obsaro.pc.bralelia.live.presentation.fragment;

import android.view.View;

public final class PostBroadcastDescriptionClickListener implements View.OnClickListener {
    public final int id;
    public final PostBroadcastDescriptionFragment fragment;

    public PostBroadcastDescriptionClickListener(PostBroadcastDescriptionFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void onClick(View it) {
        // Ids 0 and 1 have their own handlers. Any other id, not only 2, reaches onNextClick.
        switch(this.id) {
            case 0:
                PostBroadcastDescriptionFragment.onAddImageClick(this.fragment, it);
                break;
            case 1:
                PostBroadcastDescriptionFragment.onImageFrameClick(this.fragment, it);
                break;
            default:
                PostBroadcastDescriptionFragment.onNextClick(this.fragment, it);
        }

    }
}
