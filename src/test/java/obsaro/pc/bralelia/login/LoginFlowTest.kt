/*
 * Drives phone login in LoginActivity under Robolectric, reading sent codes from Store's outbox by
 * recipient. Each test enters a name and number with fillAndNext, waits for
 * VerifyPhoneNumberFragment and types a code with enter. codeToken pushes are delivered by calling
 * NotificationService.onMessageReceived directly. The tests cover the SMS and call-me paths that
 * depend on the token, a returning user's email confirmation, an empty name that requests nothing,
 * and a wrong code that leaves nobody signed in to Firebase.
 */
package obsaro.pc.bralelia.login

import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.texts
import obsaro.pc.bralelia.waitForText
import obsaro.pc.bralelia.idleMain
import com.google.firebase.messaging.RemoteMessage
import obsaro.pc.bralelia.firebase.service.NotificationService
import android.content.Context
import android.telephony.TelephonyManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.auth.FirebaseAuth
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.login.presentation.activity.LoginActivity
import obsaro.pc.bralelia.login.presentation.fragment.OfferPaidConsultationFragment
import obsaro.pc.bralelia.login.presentation.fragment.VerifyPhoneNumberFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import standin.server.Store
import standin.server.UserRec

/** Phone number, SMS, "call me" or email code from the stand-in server's outbox, Firebase sign-in. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /**
     * Runs before every test, so each one starts with a ready SIM and a fresh non-member session.
     */
    @Before fun simReady() {
        val tm = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY)
        signIn(member = false) // the guest session that the splash screen registers before login
    }

    /**
     * Takes the last matching fragment, so after fragments are replaced the newest one is used;
     * null when none is attached.
     */
    private inline fun <reified F : Fragment> FragmentActivity.top(): F? =
        supportFragmentManager.fragments.lastOrNull { it is F } as F?

    private fun FragmentActivity.fillAndNext(name: String, number: String) {
        findViewById<EditText>(R.id.nameEditText).setText(name)
        findViewById<EditText>(R.id.numberEditText).setText(number)
        findViewById<android.view.View>(R.id.buttonNext).performClick()
    }

    /**
     * The outbox holds (recipient, code) pairs; the codes come back in the order they were sent.
     */
    private fun codesFor(number: String) = synchronized(Store) { Store.outbox.filter { it.first == number }.map { it.second } }

    /** The codeToken push, with [token] or the one the server handed out for [number]. */
    private fun pushCodeToken(number: String, token: String? = null) = Robolectric.buildService(NotificationService::class.java).create().get()
        .onMessageReceived(RemoteMessage.Builder("x").setData(mapOf("notificationType" to "codeToken", "code_token" to
            (token ?: synchronized(Store) { Store.codeTokens.entries.last { it.value == number }.key }))).build())

    /**
     * The !! fails the test when the verification fragment is not showing.
     */
    private fun FragmentActivity.enter(code: String) {
        val verify = top<VerifyPhoneNumberFragment>()!!.requireView()
        verify.findViewById<EditText>(R.id.codeTextInput).setText(code)
        verify.findViewById<android.view.View>(R.id.verifyCodeButton).performClick()
    }

    @Test
    fun aValidNumberRequestsACodeAndTheCodeSignsIn() {
        // The test waits until buttonNext has a click listener, because clicks made before the
        // screen is wired would be lost.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        awaitMain { activity.findViewById<android.view.View>(R.id.buttonNext)?.hasOnClickListeners() == true }
        activity.fillAndNext("Nour Adel", "6502530147")
        awaitMain { activity.top<VerifyPhoneNumberFragment>()?.view != null }
        // the SMS request waits for the codeToken push; "call me" then has a code read out, but not with a token
        // the server never handed out
        pushCodeToken("16502530147")
        // The genuine token lets the pending request go ahead, bringing this number's sent codes
        // to two.
        awaitMain { codesFor("16502530147").size == 2 }
        val callMe = activity.top<VerifyPhoneNumberFragment>()!!.requireView().findViewById<android.view.View>(R.id.callMeButton)
        pushCodeToken("16502530147", "ct-forged")
        callMe.performClick()
        // Gives the click a second on the main looper to act; the count must stay at two because
        // the token was forged.
        idleMain(1_000)
        assertEquals(2, codesFor("16502530147").size)
        // After a token the server did issue, call-me adds a third code.
        pushCodeToken("16502530147")
        callMe.performClick()
        awaitMain { codesFor("16502530147").size == 3 }

        // The latest code, the one read out by call-me, is entered and leads past verification.
        activity.enter(codesFor("16502530147").last())
        awaitMain { activity.top<OfferPaidConsultationFragment>() != null }
        // The server record for the number carries the name typed into the form.
        val user = synchronized(Store) { Store.byPhone("16502530147")!! }
        assertEquals("Nour Adel", user.fullName)
    }

    @Test
    fun aReturningUserConfirmsTheEmailOnFileWithTheCodeSentThere() {
        // A user already on file with this phone number and an email makes this a returning user.
        synchronized(Store) { UserRec(Store.newId("u"), "normal").apply { fullName = "Rima Kassab"; phone = "16502530150"
            email = "rima@example.com" }.also { Store.users[it.id] = it } }
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        awaitMain { activity.findViewById<android.view.View>(R.id.buttonNext)?.hasOnClickListeners() == true }
        activity.fillAndNext("Rima Kassab", "6502530150")
        awaitMain { activity.top<VerifyPhoneNumberFragment>()?.view != null }
        // For a returning user the phone code leads to the email verification step rather than
        // finishing.
        activity.enter(codesFor("16502530150").last())
        waitForText(activity, activity.getString(R.string.email_verification))
        // A code other than the emailed one must bring up the Insist_Email_PinCode text.
        activity.enter("0000")
        waitForText(activity, activity.getString(R.string.Insist_Email_PinCode))
        // The emailed code is found by using the email address as the recipient.
        activity.enter(codesFor("rima@example.com").last())
        awaitMain(15_000) { activity.isFinishing } // a returning user goes on to the main screen
    }

    @Test
    fun anEmptyNameRequestsNoCode() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        awaitMain { activity.findViewById<android.view.View>(R.id.buttonNext)?.hasOnClickListeners() == true }
        activity.fillAndNext("", "6502530148")
        // Idling, sleeping 300 ms for background work and idling again lets any request the click
        // had started reach the server before the outbox is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(codesFor("16502530148").isEmpty())
        assertFalse(activity.top<VerifyPhoneNumberFragment>() != null)
    }

    @Test
    fun aWrongCodeKeepsTheUserOnTheVerificationScreen() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        awaitMain { activity.findViewById<android.view.View>(R.id.buttonNext)?.hasOnClickListeners() == true }
        activity.fillAndNext("Omar Said", "6502530149")
        awaitMain { activity.top<VerifyPhoneNumberFragment>()?.view != null }
        // The code the server sent, read only so a different one can be typed.
        val code = codesFor("16502530149").last()
        val verify = activity.top<VerifyPhoneNumberFragment>()!!.requireView()
        // Always differs from the real code: 4321 if it is 1234, otherwise 1234.
        verify.findViewById<EditText>(R.id.codeTextInput).setText(if (code == "1234") "4321" else "1234")
        verify.findViewById<android.view.View>(R.id.verifyCodeButton).performClick()
        val invalid = activity.getString(R.string.invalid_code)
        // The invalid-code message is searched for in every text under the window's decor view.
        awaitMain { invalid in texts(activity.window.decorView) }
        assertTrue(activity.top<OfferPaidConsultationFragment>() == null)
        // No Firebase user exists, so the wrong code signed nobody in.
        assertTrue(FirebaseAuth.getInstance().currentUser == null)
    }
}
