package obsaro.pc.bralelia.utils.helpers;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Map;

import obsaro.pc.bralelia.common.domain.repository.FirebaseKtHelper;

/**
 * Firebase calls made from outside the repositories.
 */
public class FirebaseHelper {

    /**
     * A conversation's unread counter has just been cleared: the chats counter and the server
     * badge are recomputed from the conversations that remain.
     */
    public static void decrementGlobalChatsCounter() {
        FirebaseKtHelper.adjustChatsCounter();
    }

    public static void signOutFirebase() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Records a deviceAlive push under the signed-in user (Users/{id}/lastNotificationReceived),
     * so the server can see the device still receives notifications. Without a signed-in user
     * nothing is written.
     */
    public static void setLastNotificationReceived(Map<String, String> data) {
        String userId = SharedPrefsHelper.getInstance().getCurrentUser().getId();
        if (userId == null || userId.isEmpty()) {
            return;
        }
        FirebaseDatabase.getInstance().getReference("Users").child(userId)
                .child("lastNotificationReceived").setValue(data);
    }
}
