package obsaro.pc.bralelia.start

import com.google.firebase.messaging.FirebaseMessaging
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.firebase.service.NotificationService
import obsaro.pc.bralelia.main.activities.MainActivity
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.Store

/**
 * The home screen registers the device's push token with the server (SendRegTokenToServerUseCase, POST
 * firebaseToken), a token rotation (NotificationService.onNewToken) registers the new one, and a Twilio token refresh
 * (RefreshTwTokenUseCase, POST auth/refreshTwToken) stores the server's new token for Voice.register.
 */
@RunWith(RobolectricTestRunner::class)
class TokenUpkeepTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun pushAndTwilioTokensAreKeptCurrentWithTheServer() {
        val u = signIn("Token Keeper")
        val loginTwToken = SharedPrefsHelper.getInstance().twilioToken
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fcm = FirebaseMessaging.getInstance().token.result
        awaitMain(20_000) { synchronized(Store) { u.regToken } == fcm }

        Robolectric.buildService(NotificationService::class.java).create().get().onNewToken("fcm-rotated-${u.id}")
        awaitMain(20_000) { synchronized(Store) { u.regToken } == "fcm-rotated-${u.id}" }

        home.mViewModel.refreshTwToken()
        awaitMain(20_000) { SharedPrefsHelper.getInstance().twilioToken.let { it != loginTwToken && it.startsWith("tw-${u.id}-") } }
    }
}
