package obsaro.pc.bralelia.utils.helpers;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.lang.ref.WeakReference;

/**
 * Has the media scanner add one file to the gallery. Nothing happens when the context is gone.
 */
public class SingleMediaScannerHelper {

    public SingleMediaScannerHelper(WeakReference<? extends Context> contextReference, String path) {
        Context context = contextReference.get();
        if (context != null) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
        }
    }
}
