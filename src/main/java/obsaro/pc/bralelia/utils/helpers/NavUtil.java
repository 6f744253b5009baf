package obsaro.pc.bralelia.utils.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Opens pages outside the app.
 */
public class NavUtil {

    /**
     * Opens url in the app that handles it (a browser); nothing happens when there is none.
     */
    public static void startURL(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d("NavUtil", "No app opens " + url);
        }
    }
}
