/*
 * Drives the phone-login screens under Robolectric and checks them against the backend's Store.
 * requestCode signs in as a guest, fills LoginActivity's name and number fields and taps next
 * until VerifyPhoneNumberFragment shows. enter then types a code into that fragment and taps
 * verify. The tests read the codes the backend sent from Store's outbox, and each test sets the
 * SIM state first because the shadow TelephonyManager keeps whatever state was set last.
 */
package obsaro.pc.bralelia.login

import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.idleMain
import obsaro.pc.bralelia.login.presentation.activity.LoginActivity
import obsaro.pc.bralelia.login.presentation.fragment.VerifyPhoneNumberFragment
import obsaro.pc.bralelia.main.activities.MainActivity
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.texts
import obsaro.pc.bralelia.userinfo.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.Store
import standin.server.UserRec

/** The code-verification rules of VerifyPhoneNumberViewModel, on the login screens. */
@RunWith(RobolectricTestRunner::class)
class VerificationStatesTest {
    companion object {
        /**
         * Reads Backend.server once before any test in the class, so what that access sets up
         * exists before the first activity starts.
         */
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /**
     * Changes only the shadow state of the real TelephonyManager service, which the login flow
     * then reads.
     */
    private fun sim(state: Int) {
        val tm = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(tm).setSimState(state)
    }

    private fun requestCode(name: String, number: String): FragmentActivity {
        signIn(member = false) // the splash screen's guest session
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The next button gets its click listener after setup, so a click made before the listener
        // is set would do nothing.
        awaitMain { activity.findViewById<View>(R.id.buttonNext)?.hasOnClickListeners() == true }
        activity.findViewById<EditText>(R.id.nameEditText).setText(name)
        activity.findViewById<EditText>(R.id.numberEditText).setText(number)
        activity.findViewById<View>(R.id.buttonNext).performClick()
        // shown both waits for and checks the verify step, so a failed request stops the test
        // here.
        activity.shown<VerifyPhoneNumberFragment>()
        return activity
    }

    private fun FragmentActivity.enter(code: String) {
        val verify = shown<VerifyPhoneNumberFragment>().requireView()
        verify.findViewById<EditText>(R.id.codeTextInput).setText(code)
        verify.findViewById<View>(R.id.verifyCodeButton).performClick()
    }

    /**
     * Store is written from the server side, so it is read under its own lock; outbox pairs hold
     * the number and the code, and last() gives the newest code.
     */
    private fun codesFor(number: String) = synchronized(Store) { Store.outbox.filter { it.first == number }.map { it.second } }

    @Test
    fun withoutASimNoCodeIsRequested() {
        sim(TelephonyManager.SIM_STATE_ABSENT)
        val activity = requestCode("Rana Said", "6502531201")
        // With no code expected, the test can only let the main looper run for a while and then
        // check that nothing was sent.
        idleMain(1_500)
        // The number is typed without a leading 1, and the outbox key expects one: 6502531201 is
        // filed as 16502531201.
        assertTrue(codesFor("16502531201").isEmpty())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aCodeOfTheWrongLengthIsNotChecked() {
        sim(TelephonyManager.SIM_STATE_READY)
        val activity = requestCode("Jad Saab", "6502531202")
        awaitMain { codesFor("16502531202").isNotEmpty() }
        val code = codesFor("16502531202").last()
        // Appending "0" makes the code one digit longer than the code that was sent.
        activity.enter(code + "0")
        idleMain(1_500)
        assertFalse(texts(activity.window.decorView).contains(activity.getString(R.string.invalid_code)))
        assertEquals(code, synchronized(Store) { Store.phoneCodes["16502531202"] }) // never sent for checking
    }

    @Test
    fun aReturningUserGoesStraightToTheMainScreen() {
        sim(TelephonyManager.SIM_STATE_READY)
        synchronized(Store) {
            // A user record with the same phone number must exist before the code request, so
            // verification finds an account that is already there.
            UserRec(Store.newId("u"), "normal").apply { fullName = "Old Friend"; phone = "16502531203" }.also { Store.users[it.id] = it }
        }
        val activity = requestCode("Old Friend", "6502531203")
        awaitMain { codesFor("16502531203").isNotEmpty() }
        activity.enter(codesFor("16502531203").last())
        // The longer timeout covers the calls that run between a correct code and the activity
        // finishing.
        awaitMain(15_000) { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
