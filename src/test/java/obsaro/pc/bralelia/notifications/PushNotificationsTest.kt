/*
 * Sends each push type through NotificationService and checks the result: a tray entry and the
 * screen it opens, a stored token, sticky EventBus events, an alert, or a write to the Realtime
 * Database. pushAndTap posts a push, waits for a notification with the given title, fires its
 * content intent and returns the activity intent that follows. Other tests check that each of two
 * pokes keeps its own poker, that a tap while the app is closed goes through the splash screen,
 * and that a tips push brings the server's badge counts into UserRepository.
 */
package obsaro.pc.bralelia.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.RemoteMessage
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.app.App
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.firebase.service.NotificationService
import obsaro.pc.bralelia.main.activities.MainActivity
import obsaro.pc.bralelia.notification.presentation.NotificationCenterActivityKt
import obsaro.pc.bralelia.profile.presentation.ProfileActivity
import obsaro.pc.bralelia.profile.presentation.model.CallErrorNotificationPopup
import obsaro.pc.bralelia.profile.presentation.model.CallPopupNotificationPopup
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.splash.presentation.activity.SplashScreenActivity
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.Store
import standin.server.UserRec

/** Each push type does its work, a tap opens its screen, and badges follow the server. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /**
     * Both are getters, so each use reads the current application and its NotificationManager.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val manager get() = context.getSystemService(NotificationManager::class.java)

    private fun push(vararg data: Pair<String, String>) {
        // A new service is created and started for each push, and the message data is exactly the
        // pairs passed in.
        Robolectric.buildService(NotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("x").setData(mapOf(*data)).build())
    }

    /** Posts [data], waits for its notification and taps it: the click goes through the app's receiver. */
    private fun pushAndTap(title: String, vararg data: Pair<String, String>): Intent {
        push(*data)
        var shown: Notification? = null
        // The lambda stores the match in shown as it tests it, so the notification it finds can be
        // tapped afterwards.
        awaitMain { shown = shadowOf(manager).allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == title }; shown != null }
        // Sending the PendingIntent runs the click the same way the tray would, through the app's
        // receiver.
        shown!!.contentIntent.send()
        awaitMain { shadowOf(context).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent from the queue, so the next tap's wait cannot
        // match this one.
        return shadowOf(context).nextStartedActivity
    }

    @Test
    fun eachPushTypeDoesItsWorkAndATapOpensItsScreen() {
        signIn("Pushed User")
        // no notification centre is on screen here (another test's may have been left resumed)
        obsaro.pc.bralelia.utils.session.Session.notificationCenterForeground = false
        // A separate user is needed as the poke's sender, so that the profile it opens can be
        // checked by id.
        val poker = synchronized(Store) { UserRec(Store.newId("u"), "normal").also { Store.users[it.id] = it } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Tap routing depends on App.instance.isRunning, so the test waits for MainActivity to set
        // it.
        awaitMain { App.instance.isRunning }

        assertEquals(MainActivity::class.java.name,
            pushAndTap("Hello", "notificationType" to "info", "notificationTitle" to "Hello", "notificationBody" to "News").component?.className)
        // a tip without buttons
        assertEquals(NotificationCenterActivityKt::class.java.name, pushAndTap("A tip", "notificationType" to "tips", "title" to "A tip",
            "subtitle" to "read me", "link" to "bralelia://activity/main").component?.className)
        // A poke opens ProfileActivity, and the poker's id reaches the screen as EXTRA_USER_ID.
        val profile = pushAndTap("Poke!", "notificationType" to "poke", "notificationTitle" to "Poke!", "notificationBody" to "call me", "userId" to poker.id)
        assertEquals(ProfileActivity::class.java.name, profile.component?.className)
        assertEquals(poker.id, profile.getStringExtra("EXTRA_USER_ID"))

        // a tip of priority -1 is stored in no tray
        val before = shadowOf(manager).allNotifications.size
        // The count is compared right after the push, with no wait, and must not change.
        push("notificationType" to "tips", "title" to "Hidden", "priority" to "-1", "buttons" to "[]")
        assertEquals(before, shadowOf(manager).allNotifications.size)

        push("notificationType" to "codeToken", "code_token" to "ct-123")
        // A codeToken push only stores its token in the shared preferences and shows nothing.
        assertEquals("ct-123", SharedPrefsHelper.getInstance().getcodeToken())

        push("notificationType" to "callPopup", "title" to "Busy", "message" to "try later")
        // The popup is posted as a sticky event, so a screen that subscribes later still gets it.
        assertEquals("Busy", EventBus.getDefault().getStickyEvent(CallPopupNotificationPopup::class.java).title)
        push("notificationType" to "callError", "title" to "Failed", "message" to "no credit")
        // the open screen shows a call error at once, as an alert
        awaitMain { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let { obsaro.pc.bralelia.texts(it) }?.contains("no credit") == true }
        // With a screen open, the call error is consumed, so no sticky event is left behind.
        assertEquals(null, EventBus.getDefault().getStickyEvent(CallErrorNotificationPopup::class.java))
        // Sticky events stay on the default bus after the test, so they are cleared here before
        // other tests run.
        EventBus.getDefault().removeAllStickyEvents()

        push("notificationType" to "deviceAlive", "sent" to "42")
        var alive: Any? = null
        FirebaseDatabase.getInstance().getReference("Users").child(SharedPrefsHelper.getInstance().currentUser.id)
            .child("lastNotificationReceived").addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { alive = snapshot.getValue(Map::class.java) }
                override fun onCancelled(error: DatabaseError) {}
            })
        awaitMain { alive != null }
        // The stored value is the push's whole data map, with its type and its "sent" value.
        assertEquals(mapOf("notificationType" to "deviceAlive", "sent" to "42"), alive)

        // Pausing and stopping MainActivity ends the running state set up at the start.
        main.pause().stop()
    }

    @Test
    fun aTapOnTheEarlierOfTwoPokesOpensItsOwnPoker() {
        signIn("Twice Poked")
        obsaro.pc.bralelia.utils.session.Session.notificationCenterForeground = false
        // Two distinct pokers let the test tell which notification's intent carries which user id.
        val (first, second) = synchronized(Store) { List(2) { UserRec(Store.newId("u"), "normal").also { Store.users[it.id] = it } } }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitMain { App.instance.isRunning }
        val shown = { title: String -> shadowOf(manager).allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == title } }
        push("notificationType" to "poke", "notificationTitle" to "First poke", "notificationBody" to "hi", "userId" to first.id)
        // Waiting for the first poke before the second is sent keeps the posting order fixed.
        awaitMain { shown("First poke") != null }
        push("notificationType" to "poke", "notificationTitle" to "Second poke", "notificationBody" to "hi", "userId" to second.id)
        awaitMain { shown("Second poke") != null && shown("First poke") != null }
        shown("First poke")!!.contentIntent.send()
        awaitMain { shadowOf(context).peekNextStartedActivity() != null }
        // Tapping the earlier notification must still carry the first poker's id, even though a
        // second poke arrived after it.
        assertEquals(first.id, shadowOf(context).nextStartedActivity.getStringExtra("EXTRA_USER_ID"))
    }

    @Test
    fun aTapThroughTheReceiverWhileTheAppIsClosedStartsAtTheSplashScreen() {
        signIn("Closed App")
        // No activity has been set up in this test, so the app counts as not running.
        assertFalse(App.instance.isRunning)
        // The PendingIntent built here carries the request code 7, an action and an extra set in
        // the lambda.
        NotificationPlatformActions.getNotificationPendingIntent(7, "TIP_NOTIFICATION_CLICKED") { putExtra("k", "v") }.send()
        awaitMain { shadowOf(context).peekNextStartedActivity() != null }
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, opened.component?.className)
        // The splash screen receives the tap's action and extras unchanged, so the app can route
        // the tap after it starts.
        assertEquals("TIP_NOTIFICATION_CLICKED", opened.action)
        assertEquals("v", opened.getStringExtra("k"))
    }

    @Test
    fun aTipPushBringsTheServerBadgesIntoTheApp() {
        val me = signIn("Badge Owner")
        // Badges are set on the server before the push; the tips push only prompts the app to
        // fetch them.
        synchronized(Store) { me.badges["tips"] = 4; me.badges["video"] = 2; me.badges["consultations"] = 1 }
        push("notificationType" to "tips", "title" to "Tip", "buttons" to "[]")
        val repo = KoinJavaComponent.get<UserRepository>(UserRepository::class.java)
        val badges = repo.getAppBadgesLiveData()
        // An observer keeps the LiveData active, so its value is loaded and kept up to date.
        badges.observeForever { }
        // The wait ends once the tips count of 4 has arrived; value must then hold exactly one
        // entry.
        awaitMain { badges.value?.firstOrNull()?.notificationsBadgeCount == 4 }
        val stored = badges.value!!.single()
        assertEquals(2, stored.videoCallsBadgeCount)
        assertEquals(1, stored.freeConsultationsBadgeCount)
        // free-intro requests count towards the drawer badge of a verified member only
        assertEquals(6, stored.getTotal("normal"))
        // Normal: 4 notifications plus 2 video calls make 6. Verified: the 1 free consultation is
        // added as well, making 7.
        assertEquals(7, stored.getTotal("verified"))
        assertTrue(stored.conversationsTotal == 2)
    }
}
