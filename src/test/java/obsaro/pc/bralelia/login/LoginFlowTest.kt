package obsaro.pc.bralelia.login

import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.texts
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

/** Jobs 7 and 8: phone number, SMS code from the stand-in server's outbox, Firebase sign-in. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Before fun simReady() {
        val tm = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY)
        signIn(member = false) // the guest session that the splash screen registers before login
    }

    private inline fun <reified F : Fragment> FragmentActivity.top(): F? =
        supportFragmentManager.fragments.lastOrNull { it is F } as F?

    private fun FragmentActivity.fillAndNext(name: String, number: String) {
        findViewById<EditText>(R.id.nameEditText).setText(name)
        findViewById<EditText>(R.id.numberEditText).setText(number)
        findViewById<android.view.View>(R.id.buttonNext).performClick()
    }

    private fun codesFor(number: String) = synchronized(Store) { Store.outbox.filter { it.first == number }.map { it.second } }

    @Test
    fun aValidNumberRequestsACodeAndTheCodeSignsIn() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        awaitMain { activity.findViewById<android.view.View>(R.id.buttonNext)?.hasOnClickListeners() == true }
        activity.fillAndNext("Nour Adel", "6502530147")
        awaitMain { activity.top<VerifyPhoneNumberFragment>()?.view != null }
        val code = codesFor("16502530147").last()

        val verify = activity.top<VerifyPhoneNumberFragment>()!!.requireView()
        verify.findViewById<EditText>(R.id.codeTextInput).setText(code)
        verify.findViewById<android.view.View>(R.id.verifyCodeButton).performClick()
        awaitMain { activity.top<OfferPaidConsultationFragment>() != null }
        val user = synchronized(Store) { Store.byPhone("16502530147")!! }
        assertEquals("Nour Adel", user.fullName)
    }

    @Test
    fun anEmptyNameRequestsNoCode() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        awaitMain { activity.findViewById<android.view.View>(R.id.buttonNext)?.hasOnClickListeners() == true }
        activity.fillAndNext("", "6502530148")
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
        val code = codesFor("16502530149").last()
        val verify = activity.top<VerifyPhoneNumberFragment>()!!.requireView()
        verify.findViewById<EditText>(R.id.codeTextInput).setText(if (code == "1234") "4321" else "1234")
        verify.findViewById<android.view.View>(R.id.verifyCodeButton).performClick()
        val invalid = activity.getString(R.string.invalid_code)
        awaitMain { invalid in texts(activity.window.decorView) }
        assertTrue(activity.top<OfferPaidConsultationFragment>() == null)
        assertTrue(FirebaseAuth.getInstance().currentUser == null)
    }
}
