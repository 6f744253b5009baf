package obsaro.pc.bralelia.utils.customviews;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import obsaro.pc.bralelia.utils.viewholders.AbstractViewHolder;

/**
 * The loading row of the gallery adapters: a progress layout with nothing to bind or clear.
 */
public class LoadingViewHolder extends AbstractViewHolder {

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public AppCompatImageView getImageToClear() {
        return null;
    }
}
