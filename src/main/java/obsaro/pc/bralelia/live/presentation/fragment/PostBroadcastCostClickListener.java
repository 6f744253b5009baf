/*
 * One listener class covers two buttons of PostBroadcastCostFragment. The id fixed at construction
 * chooses the static handler that receives the fragment and the clicked view.
 */
package obsaro.pc.bralelia.live.presentation.fragment;

import android.view.View;

public final class PostBroadcastCostClickListener implements View.OnClickListener {
    public final int id;
    public final PostBroadcastCostFragment fragment;

    public PostBroadcastCostClickListener(PostBroadcastCostFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void onClick(View it) {
        // Id 0 goes to onNextButtonClick, and any other id goes to onMoreInfoClick.
        switch(this.id) {
            case 0:
                PostBroadcastCostFragment.onNextButtonClick(this.fragment, it);
                break;
            default:
                PostBroadcastCostFragment.onMoreInfoClick(this.fragment, it);
        }

    }
}
