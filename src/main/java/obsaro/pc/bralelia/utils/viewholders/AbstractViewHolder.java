package obsaro.pc.bralelia.utils.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Base holder of the gallery adapters. Each holder names the image whose Glide load is cleared
 * when the holder is recycled, or null when it has none.
 */
public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    public AbstractViewHolder(View itemView) {
        super(itemView);
    }

    public abstract AppCompatImageView getImageToClear();

    public void clear() {
        AppCompatImageView image = getImageToClear();
        if (image != null) {
            Glide.with(image.getContext()).clear(image);
        }
    }
}
