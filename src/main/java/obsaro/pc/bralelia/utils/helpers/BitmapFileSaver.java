/*
 * Glide success callback that casts the loaded result to a Bitmap and passes it, with the held
 * weak target reference and file name, to FileHelper.showImageSaveResult.
 */
package obsaro.pc.bralelia.utils.helpers;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

public final class BitmapFileSaver implements ImageHelper.GlideSuccessListener {
    public final WeakReference targetRef;
    public final String fileName;

    public BitmapFileSaver(WeakReference targetRef, String fileName) {
        this.targetRef = targetRef;
        this.fileName = fileName;
    }

    @Override
    public final void onSuccess(Object result) {
        Bitmap bitmap = (Bitmap) result;
        FileHelper.showImageSaveResult(targetRef, fileName, bitmap);
    }
}
