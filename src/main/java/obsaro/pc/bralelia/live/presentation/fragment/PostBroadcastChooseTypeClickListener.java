/*
 * Serves both choice buttons of PostBroadcastChooseTypeFragment from one listener class. The id
 * picks the static handler that receives the fragment and the clicked view.
 */
package obsaro.pc.bralelia.live.presentation.fragment;

import android.view.View;

public final class PostBroadcastChooseTypeClickListener implements View.OnClickListener {
    public final int id;
    public final PostBroadcastChooseTypeFragment fragment;

    public PostBroadcastChooseTypeClickListener(PostBroadcastChooseTypeFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void onClick(View v) {
        // Only id 0 selects the live handler. Every other id, whatever its value, selects the
        // upload handler.
        switch(this.id) {
            case 0:
                PostBroadcastChooseTypeFragment.onLiveButtonClick(this.fragment, v);
                break;
            default:
                PostBroadcastChooseTypeFragment.onUploadButtonClick(this.fragment, v);
        }

    }
}
