// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, not the real library.
// Cloud Messaging is a push service that can't be reached here (the real one needs Google's
// servers), so nothing delivers pushes: a test delivers one by calling onMessageReceived on a
// service built with Robolectric.buildService.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** A push arrived; the default does nothing. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** A new registration token; the default does nothing. */
    public void onNewToken(String token) {
    }

    /** A messaging service is started, never bound. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
