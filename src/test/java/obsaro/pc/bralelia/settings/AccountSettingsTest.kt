/*
 * Drives the account screen of the settings activity under Robolectric against the server behind
 * Backend, whose Store holds users, sessions and queued SMS codes. openAccount reaches the account
 * fragment through the settings link. openChangeNumber builds the change-number activity from the
 * intent that the click recorded. changeToANewNumber completes the SMS verification by reading the
 * code from Store.outbox. Each Store access here is wrapped in synchronized(Store), and germanSim
 * is called before the number screens so that numbers are typed without the 49 prefix.
 */
package obsaro.pc.bralelia.settings

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.awaitPickerLoads
import obsaro.pc.bralelia.login.presentation.fragment.VerifyPhoneNumberFragment
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.pickers.presentation.fragment.ListBottomSheet
import obsaro.pc.bralelia.settings.presentation.activity.ChangePhoneNumberActivity
import obsaro.pc.bralelia.settings.presentation.activity.SettingsActivityKt
import obsaro.pc.bralelia.settings.presentation.fragment.AccountSettingsFragment
import obsaro.pc.bralelia.settings.presentation.fragment.ChangePhoneNumberFragment
import obsaro.pc.bralelia.settings.presentation.fragment.SettingsMainFragment
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.waitForText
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
import org.robolectric.shadows.ShadowDialog
import standin.server.Store

/** Settings -> account: change the phone number (SMS code), log out, deactivate. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    companion object {
        /**
         * Reads Backend.server once before any test of the class so that its initialization runs
         * first; the value itself is discarded.
         */
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()


    /**
     * Opens the settings link, clicks the account entry of the only main fragment, and polls until
     * the account fragment exists and has a view. It returns both so that callers can click
     * preferences and read started intents from the activity's shadow.
     */
    private fun openAccount(): Pair<SettingsActivityKt, AccountSettingsFragment> {
        val settings = openLink("bralelia://activity/settings") as SettingsActivityKt
        // single() fails the test if the main fragment is missing or present twice.
        val main = settings.supportFragmentManager.fragments.filterIsInstance<SettingsMainFragment>().single()
        main.findPreference<Preference>(settings.getString(R.string.account_settings))!!.performClick()
        var account: AccountSettingsFragment? = null
        // The fragment transaction does not complete inside performClick, so the lookup is
        // repeated on each poll until it finds a fragment with a view.
        awaitMain { account = settings.supportFragmentManager.fragments.filterIsInstance<AccountSettingsFragment>().firstOrNull(); account?.view != null }
        return settings to account!!
    }

    /**
     * Preferences are keyed by their string resource, so getString(res) serves as the key; !!
     * fails at once when no preference has that key.
     */
    private fun AccountSettingsFragment.click(res: Int) = findPreference<Preference>(getString(res))!!.performClick()

    /**
     * Sets the shadow TelephonyManager's SIM country to "de" and returns the manager so that a
     * caller can change more of its state, as the no-SIM test does.
     */
    private fun germanSim() = (RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        .also { shadowOf(it).setSimCountryIso("de") }

    /**
     * The click only records an intent on the settings shadow, so the activity must be built from
     * nextStartedActivity right after it. The wait ends once Next has a click listener, meaning
     * the fragment has wired its views.
     */
    private fun openChangeNumber(settings: SettingsActivityKt, account: AccountSettingsFragment): ChangePhoneNumberActivity {
        account.click(R.string.change_number)
        val change = Robolectric.buildActivity(ChangePhoneNumberActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        awaitMain { change.findViewById<View>(R.id.buttonNext)?.hasOnClickListeners() == true }
        return change
    }

    /** Types a new German number, enters the code the server sent to it and waits for the screen to close. */
    private fun changeToANewNumber(change: ChangePhoneNumberActivity): String {
        // The number is 49 followed by nine random digits, e.g. 49123456789, so each run gets a
        // number that no account is likely to hold. The field receives only the part after 49.
        val newNumber = "49" + (100000000..999999999).random()
        change.findViewById<EditText>(R.id.numberEditText).setText(newNumber.removePrefix("49"))
        change.findViewById<View>(R.id.buttonNext).performClick()
        var verify: VerifyPhoneNumberFragment? = null
        awaitMain { verify = change.supportFragmentManager.fragments.filterIsInstance<VerifyPhoneNumberFragment>().firstOrNull(); verify?.view != null }
        // Takes the last code that the server queued for this exact number, so an earlier code
        // sent to another number is never used.
        val code = synchronized(Store) { Store.outbox.last { it.first == newNumber }.second }
        verify!!.requireView().findViewById<EditText>(R.id.codeTextInput).setText(code)
        verify!!.requireView().findViewById<View>(R.id.verifyCodeButton).performClick()
        // The longer timeout covers the round trip to the server before the activity finishes.
        awaitMain(20_000) { change.isFinishing }
        return newNumber
    }

    /**
     * Waits until the latest dialog is showing, then presses its positive button. The cast
     * requires that dialog to be an AppCompat AlertDialog.
     */
    private fun confirm() {
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun changeTheNumberThenLogOutAndDeactivateAnotherAccount() {
        germanSim()
        val me = signIn("Rana Haddad")
        val (settings, account) = openAccount()
        val change = openChangeNumber(settings, account)
        val number = change.findViewById<EditText>(R.id.numberEditText)
        // a finger lifted on the field's left end (its drawable and the country code) opens the country picker
        number.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        var picker: ListBottomSheet? = null
        awaitMain { picker = change.supportFragmentManager.fragments.filterIsInstance<ListBottomSheet>().firstOrNull(); picker?.view != null }
        // The picker's request code shows it was opened for the phone country code and not for
        // some other list.
        assertEquals(ChangePhoneNumberFragment.COUNTRY_PHONE_CODE_REQUEST_CODE, picker!!.mViewModel.state.requestCode)
        picker!!.dismiss()
        // the number the account already has is refused on the spot
        number.setText(me.phone.removePrefix("49"))
        change.findViewById<View>(R.id.buttonNext).performClick()
        waitForText(change, change.getString(R.string.this_is_already_your_number))
        // The same activity stays open after the refusal, so the valid number is entered on it.
        val newNumber = changeToANewNumber(change)
        // RESULT_OK is what the change screen hands back to settings after a successful change.
        assertEquals(Activity.RESULT_OK, shadowOf(change).resultCode)
        assertEquals(newNumber, synchronized(Store) { Store.user(me.id)!!.phone })

        // Logging out must close the settings activity and clear the logged-in flag.
        // awaitPickerLoads runs before the next sign-in.
        account.click(R.string.logout)
        confirm()
        awaitMain(20_000) { settings.isFinishing }
        assertFalse(SharedPrefsHelper.getInstance().isUserLoggedIn)
        awaitPickerLoads()

        // A second account in the same test: deactivation must mark only this one, as the last
        // assertion checks on the first account.
        val other = signIn("Sami Nasser")
        val (_, account2) = openAccount()
        account2.click(R.string.deactivate_account)
        confirm()
        // The server's deactivated flag and the local logout are awaited separately, each for up
        // to 20 seconds.
        awaitMain(20_000) { synchronized(Store) { Store.user(other.id)!!.deactivated } }
        awaitMain(20_000) { !SharedPrefsHelper.getInstance().isUserLoggedIn }
        awaitPickerLoads()
        assertTrue(synchronized(Store) { !Store.user(me.id)!!.deactivated })
    }

    @Test
    fun aPhoneWithoutASimCardChangesTheNumberToo() {
        // Same German SIM country, but the SIM is reported absent; the change flow must still send
        // the code and save the number.
        shadowOf(germanSim()).setSimState(TelephonyManager.SIM_STATE_ABSENT)
        val me = signIn("Nour Khalil")
        val (settings, account) = openAccount()
        val change = openChangeNumber(settings, account)
        val newNumber = changeToANewNumber(change)
        assertEquals(newNumber, synchronized(Store) { Store.user(me.id)!!.phone })
    }

    @Test
    fun aNumberTheServerRefusesForTheCodeSaysTheChangeFailed() {
        germanSim()
        signIn("Lina Khoury")
        val (settings, account) = openAccount()
        val change = openChangeNumber(settings, account)
        // too short for a phone number: the server sends no code
        change.findViewById<EditText>(R.id.numberEditText).setText("12")
        change.findViewById<View>(R.id.buttonNext).performClick()
        // The error text appears and the activity stays open, so no verification step was reached.
        waitForText(change, change.getString(R.string.couldnt_change_your_phone_number))
        assertFalse(change.isFinishing)
    }
}
