package obsaro.pc.bralelia.utils.helpers;

import android.graphics.BitmapFactory;

/**
 * Bitmap decoding helpers.
 */
public class ImageHelper {

    /**
     * Told the result of a Glide load.
     */
    public interface GlideSuccessListener {
        void onSuccess(Object result);
    }

    /**
     * The largest power of two that, as inSampleSize, still decodes the image (whose bounds are in
     * options) at least reqWidth wide and reqHeight high. 1 when the image is not larger.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth && reqHeight > 0 && reqWidth > 0) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
