package obsaro.pc.bralelia.voip

import android.Manifest
import android.app.KeyguardManager
import android.content.ComponentName
import android.media.AudioFormat
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.texts
import obsaro.pc.bralelia.rating.OpenRatingEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertFalse
import obsaro.pc.bralelia.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import standin.server.Consultation
import standin.server.Store
import standin.server.UserRec

/** The system binds call screens to a VoipService: Robolectric hands out this one's binder. */
internal fun provideVoipService(vararg permissions: String) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(*permissions)
    // Robolectric's keyguard answers a dismiss request with no callback by failing unless it is locked
    shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
    val service = Robolectric.buildService(VoipService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, VoipService::class.java), service.onBind(null))
}

internal fun callExpert(name: String, voice: Float, video: Float): UserRec = signIn(name).also {
    synchronized(Store) { it.isExpert = true; it.voice.rate = voice; it.video.rate = video }
}

@RunWith(RobolectricTestRunner::class)
class VoiceCallTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun callsAnExpertWithFreeMinutesKeepsAliveAndHangsUp() {
        val expert = callExpert("Expert Vera", 2f, 3f)
        val me = signIn("Caller Carl")
        provideVoipService(Manifest.permission.RECORD_AUDIO)
        // with no credit and no free intro the server gives no call token, and Twilio refuses the empty one dialled
        val refused = openLink("bralelia://activity/call/voice/${expert.id}")
        val seen = mutableSetOf<String>()
        awaitMain { seen += texts(refused.window.decorView); refused.isFinishing }
        assertFalse(seen.toString(), seen.any { it.contains("Connected") })

        synchronized(Store) {
            me.credits = 20.0
            Store.consultations.add(Consultation(Store.newId("fc"), me.id, expert.id, 120).apply { state = "accepted" })
        }
        val tones = mutableListOf<AudioFormat>()
        ShadowAudioTrack.addAudioDataListener { _, data, format -> if (data.isNotEmpty()) tones += format }
        val call = openLink("bralelia://activity/call/voice/${expert.id}")
        assertTrue(call is obsaro.pc.bralelia.voip.voice.VoiceCallActivity)
        waitForText(call, "Expert Vera")
        waitForText(call, "Connected")
        // it rang with the progress tone: 16-bit mono PCM at 16 kHz
        tones.single().let { assertEquals(listOf(AudioFormat.ENCODING_PCM_16BIT, 1, 16_000), listOf(it.encoding, it.channelCount, it.sampleRate)) }
        // the first keep-alive opens the call on the server, with the 2 free minutes of the consultation
        awaitMain { synchronized(Store) { Store.calls.values.any { it.callerId == me.id && it.targetId == expert.id } } }
        val record = synchronized(Store) { Store.calls.values.last { it.callerId == me.id } }
        assertEquals(120, record.freeSeconds)
        // while inside the free minutes the header shows the rate after them
        awaitMain(5_000) { call.findViewById<TextView>(R.id.costText).text.contains("after 2 free minutes") }
        awaitMain { ((call as VoipActivity).voipService?.getCallDuration() ?: 0) >= 1 }
        call.findViewById<View>(R.id.endButton).performClick()
        awaitMain { call.isFinishing }
        awaitMain { synchronized(Store) { record.done } }
        assertEquals(0.0, record.cost, 0.0)
        // a finished call has no time left: the call screen asks the screen below it for a rating
        awaitMain { EventBus.getDefault().getStickyEvent(OpenRatingEvent::class.java)?.callId == record.id }
    }
}
