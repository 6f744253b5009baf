/*
 * Builds and posts a local notification that opens this app's store details page when a given
 * expiry time is near. A Builder supplies the Context, and the helper captures the current time
 * once, at construction, to compare the expiry against. Building a notification also stores a flag
 * in SharedPrefsHelper, which later calls read to decide whether to post.
 */
package obsaro.pc.bralelia.utils.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import obsaro.pc.bralelia.R;

public class UpdateHelper {

    public enum VERSION_STATE {
        VERIFIED, FORCE_UPDATE, EXPIRED, UNKNOWN
    }

    /**
     * 86,400,000 ms; the int product fits before it is widened to long.
     */
    private static final long ONE_DAY = 1000 * 60 * 60 * 24;

    /**
     * Must match the id used by SystemApiHelper.createUpdateChannel.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "braleliaUpdateChannel";
    private static final CharSequence NOTIFICATION_CHANNEL_NAME = "Contoso Update";
    private Context context;
    /**
     * Fixed at construction, so a reused instance measures the expiry from the time it was
     * created.
     */
    private Long mTimeMillis = System.currentTimeMillis();

    public static class Builder {

        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public UpdateHelper build() {
            return new UpdateHelper(this);
        }

        private static Context getContext(Builder builder) {
            return builder.context;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel() {
        NotificationChannel notificationChannel = SystemApiHelper.createUpdateChannel(NOTIFICATION_CHANNEL_NAME);
        NotificationManager manager = getManager();
        manager.createNotificationChannel(notificationChannel);
    }

    private UpdateHelper(Builder builder) {
        context = Builder.getContext(builder);
    }

    private NotificationManager getManager() {
        return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Besides building, this creates the channel on API 26 and up and stores forceUpdate as the
     * postponed flag, so the call has side effects even if the result is never posted.
     */
    private NotificationCompat.Builder getNotification(long expire, boolean forceUpdate) {

        String dayString = DateHelper.getInstance().convertTime(expire, DateHelper.dayMonthYearFormatterDash);


        Intent googlePlayIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));

        // FLAG_IMMUTABLE is added from API 23; with FLAG_UPDATE_CURRENT and request code 0 the
        // same PendingIntent is reused and updated.
        int flag = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flag = PendingIntent.FLAG_IMMUTABLE;

        PendingIntent androidMarketPendingIntent = PendingIntent.getActivity(context, 0,
                googlePlayIntent, flag | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,
                NOTIFICATION_CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentIntent(androidMarketPendingIntent)
                .setAutoCancel(true);

        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle()
                .bigText(String.format(getString(R.string.notification_update_text), dayString)));

        notificationBuilder
                .setContentText(String.format(getString(R.string.notification_update_text), dayString));


        notificationBuilder.setSmallIcon(R.drawable.ic_notification_logo_icon);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }

        SharedPrefsHelper.getInstance().setPostponedNotificationTime(forceUpdate);

        return notificationBuilder;
    }

    private boolean getPostponedUpdateNotification() {
        return SharedPrefsHelper.getInstance().getPostponedNotificationTime();
    }

    private String getString(int res) {
        return context.getString(res);
    }

    public void shouldShowExpiryNotification(long expire) {
        // First branch: expiry between one and five days ahead with no flag stored. Example:
        // expire = now + 3 × 86,400,000 gives a difference of 259,200,000, above ONE_DAY and below
        // 432,000,000, so it posts with id 0 and stores true, and the next call skips this branch.
        if ((expire > 0  && ONE_DAY < (expire - mTimeMillis)) && (expire - mTimeMillis < ONE_DAY * 5) && !getPostponedUpdateNotification()) {
            getManager().notify(0, getNotification(expire, true).build());
        } else if (expire > 0 && ONE_DAY > (expire - mTimeMillis) && (expire - mTimeMillis > ONE_DAY * 5) && getPostponedUpdateNotification()) {
            getManager().notify(0, getNotification(expire, false).build());
        }
    }
}
