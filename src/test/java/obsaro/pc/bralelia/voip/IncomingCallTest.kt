/*
 * Feeds push messages straight into NotificationService and inspects what the app posts and opens.
 * A voice-call push must post a ringing notification whose full-screen intent names the caller and
 * carries the call id. A missed-call push must post its own notification. Starting the call screen
 * from a copy of that intent with the answer or the decline flag must connect the call or close
 * the screen. Every test signs in the callee last and rings from a unique call id.
 */
package obsaro.pc.bralelia.voip

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.firebase.service.NotificationService
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.start
import obsaro.pc.bralelia.voip.voice.VoiceCallActivity
import obsaro.pc.bralelia.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.UserRec

@RunWith(RobolectricTestRunner::class)
class IncomingCallTest {
    companion object {
        /**
         * Reading Backend.server once before the class's tests runs the object's initialization
         * before any test signs in.
         */
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /**
     * Each push builds and creates a new service instance through Robolectric and hands it one
     * message carrying only the given data.
     */
    private fun push(data: Map<String, String>) =
        Robolectric.buildService(NotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("x").setData(data).build())

    /**
     * Returns the notification posted under id, as Robolectric's NotificationManager records it,
     * or null.
     */
    private fun shown(id: Int): Notification? {
        val nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        return shadowOf(nm).getNotification(id)
    }

    /**
     * The call data sets the caller through twi_from and, in twi_params, the caller's full name,
     * id and the call sid.
     */
    private fun ring(from: UserRec, sid: String) =
        push(mapOf("twi_bridge_token" to "tok", "twi_message_type" to "twilio.voice.call", "twi_call_sid" to sid,
            "twi_from" to "client:${from.id}", "twi_params" to "fullName=${from.fullName}&callerId=${from.id}&callSid=$sid"))

    @Test
    fun ringsWithFullScreenNotificationRecordsAMissedCallAndAnswers() {
        val cora = signIn("Caller Cora")
        val dan = signIn("Caller Dan")
        val me = signIn("Expert Erin")
        // A nanoTime suffix gives every test a call id of its own.
        val sid = "CA" + System.nanoTime()
        ring(cora, sid)
        // The voice-call push is handled asynchronously, so the test polls for the ringing
        // notification.
        awaitMain { shown(9482) != null }
        val ringing = shown(9482)!!
        assertNotNull(ringing.fullScreenIntent)
        // savedIntent is the intent wrapped by the full-screen PendingIntent.
        val incoming = shadowOf(ringing.fullScreenIntent).savedIntent
        assertEquals("Caller Cora", incoming.getStringExtra("EXTRA_OTHER_USER_FULL_NAME"))
        assertEquals(sid, incoming.getStringExtra("EXTRA_SINCH_CALL_ID"))

        // a call that Dan gave up on is recorded and notified
        push(mapOf("notificationType" to "missedCall", "senderId" to dan.id, "fullName" to "Caller Dan", "type" to "voice"))
        awaitMain { shown(2) != null }
        assertEquals("Caller Dan", shown(2)!!.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        // the notification's answer button opens the call screen with the answer action
        provideVoipService(Manifest.permission.RECORD_AUDIO)
        // The answer intent is a copy of the ringing intent, so it keeps the caller's extras.
        val answer = Intent(incoming).putExtra("EXTRA_ANSWER_ACTION", true)
        val screen = start(answer)
        assertEquals(VoiceCallActivity::class.java, screen.javaClass)
        waitForText(screen, "Caller Cora")
        // answered from the notification: the call is connected and its timer runs
        awaitMain { (screen as VoipActivity).isEstablished() }
        // "00:0" matches any timer reading in the first ten seconds.
        waitForText(screen, "00:0")
        // The ringing intent carries the signed-in callee's id as userId.
        assertEquals(me.id, answer.getStringExtra("userId"))
    }

    @Test
    fun aCallerWithoutAPictureStillRings() {
        val cora = signIn("Caller Cora")
        signIn("Expert Erin")
        val sid = "CA" + System.nanoTime()
        // the caller has no profile picture: its key comes with an empty value
        push(mapOf("twi_bridge_token" to "tok", "twi_message_type" to "twilio.voice.call", "twi_call_sid" to sid,
            "twi_from" to "client:${cora.id}", "twi_params" to "fullName=${cora.fullName}&picture=&callerId=${cora.id}&callSid=$sid"))
        // The empty picture value must not stop the ringing notification from being posted.
        awaitMain { shown(9482) != null }
        assertEquals("Caller Cora", shadowOf(shown(9482)!!.fullScreenIntent).savedIntent.getStringExtra("EXTRA_OTHER_USER_FULL_NAME"))
    }

    @Test
    fun declinedFromTheNotificationTheCallScreenCloses() {
        val cora = signIn("Caller Cora")
        signIn("Expert Erin")
        ring(cora, "CA" + System.nanoTime())
        awaitMain { shown(9482) != null }
        provideVoipService(Manifest.permission.RECORD_AUDIO)
        // The decline intent is likewise a copy of the ringing intent, with the decline flag
        // added.
        val decline = Intent(shadowOf(shown(9482)!!.fullScreenIntent).savedIntent).putExtra("EXTRA_DECLINE_ACTION", true)
        val screen = start(decline)
        awaitMain { screen.isFinishing }
        // A declined call is never established.
        assertFalse((screen as VoipActivity).isEstablished())
    }
}
