/*
 * Robolectric tests of video calls opened by deep link against the standin server. A shared helper
 * brings each call to the ringing state. One test then hangs up with the end button, and the other
 * delivers a callError push. Both wait for the screen to finish and for the caller's call record
 * to be done. Every Store access here holds the Store lock.
 */
package obsaro.pc.bralelia.voip

import android.Manifest
import org.robolectric.Robolectric
import standin.server.UserRec
import obsaro.pc.bralelia.firebase.service.NotificationService
import com.google.firebase.messaging.RemoteMessage
import android.view.View
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.voip.video.VideoCallActivity
import obsaro.pc.bralelia.waitForText
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.Store

/** A video call from the expert's deep link creates the room, joins it and rings until hung up. */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest {
    companion object {
        /**
         * Reads Backend.server before any test of the class so that its initialization happens
         * first; the value itself is discarded.
         */
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /**
     * Grants microphone and camera, binds the VoipService, opens the video deep link for this
     * expert, then waits for the screen to show the expert's name and the ringing string.
     */
    private fun ringing(expert: UserRec): VideoCallActivity {
        provideVoipService(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // The cast fails the test if the link opens anything other than VideoCallActivity.
        val call = openLink("bralelia://activity/call/video/${expert.id}") as VideoCallActivity
        waitForText(call, expert.fullName)
        waitForText(call, call.getString(R.string.ringing))   // the room is joined; the expert's side rings
        return call
    }

    @Test
    fun callsAnExpertByVideoJoinsTheRoomAndHangsUp() {
        val expert = callExpert("Expert Vida", 2f, 3f)
        val me = signIn("Caller Vic")
        synchronized(Store) { me.credits = 20.0 }
        val call = ringing(expert)
        call.findViewById<View>(R.id.endButton).performClick()
        awaitMain { call.isFinishing }
        // hanging up before the expert answers closes the room as a missed video call, at no cost
        awaitMain { synchronized(Store) { Store.calls.values.any { it.callerId == me.id && it.type == "video/call" && it.done } } }
        synchronized(Store) {
            // The fresh expert's video badge count is exactly 1, from this single missed call.
            assertEquals(1, expert.badges["video"])
            assertEquals(20.0, me.credits, 0.0)
        }
    }

    @Test
    fun aCallErrorPushEndsTheCallAndClosesTheRoom() {
        val expert = callExpert("Expert Wafa", 2f, 3f)
        val me = signIn("Caller Wes")
        synchronized(Store) { me.credits = 20.0 }
        val call = ringing(expert)
        // Builds the NotificationService through Robolectric and hands it a callError data message
        // directly, in place of a delivered push, while the call is still ringing.
        Robolectric.buildService(NotificationService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("x")
            .setData(mapOf("notificationType" to "callError", "message" to "Expert Wafa is on another call", "positive" to "OK")).build())
        awaitMain { call.isFinishing }
        awaitMain { synchronized(Store) { Store.calls.values.any { it.callerId == me.id && it.done } } }   // the room is closed on the server
    }
}
