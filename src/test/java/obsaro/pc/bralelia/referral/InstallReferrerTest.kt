/*
 * Follows two attribution paths into the server's user record. In the first, an install-referrer
 * broadcast with six query parameters is delivered, a phone login is driven through name, number
 * and code, and the user created for that phone must carry all six values under the app's key
 * names. In the second, an invite link opened through DeepLinkActivity before SplashScreenActivity
 * runs must reach the guest registration. Both wait on Store, locked, until the server has the
 * values.
 */
package obsaro.pc.bralelia.referral

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.base.activities.DeepLinkActivity
import obsaro.pc.bralelia.community.account
import obsaro.pc.bralelia.login.presentation.fragment.VerifyPhoneNumberFragment
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.splash.presentation.activity.SplashScreenActivity
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.Store

/**
 * The Play Store's install-referrer broadcast is stored (ReferrerReceiver, ObjectBox) and its campaign is
 * sent with the phone login that follows (LoginFragment -> VerifyPhoneNumberFragment -> LoginUseCase); an invite
 * opened before the first start (DeepLinkActivity, Branch) is sent with the splash screen's guest registration.
 */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun theInstallCampaignIsStoredAndSentWithTheLogin() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimState(TelephonyManager.SIM_STATE_READY)
        signIn(member = false) // the guest session the splash screen registers
        // setPackage delivers the broadcast to this app only; the idle that follows runs its
        // receiver so the campaign is stored before the login starts.
        context.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(context.packageName).putExtra("referrer",
            "utm_source=newsletter&utm_medium=email&utm_campaign=spring&utm_term=experts&utm_content=banner&id=friend7"))
        shadowOf(Looper.getMainLooper()).idle()

        val login = openLink("bralelia://activity/login") as FragmentActivity
        awaitMain { login.findViewById<View>(R.id.buttonNext)?.hasOnClickListeners() == true }
        login.findViewById<EditText>(R.id.nameEditText).setText("Rana Farid")
        login.findViewById<EditText>(R.id.numberEditText).setText("6502530181")
        login.findViewById<View>(R.id.buttonNext).performClick()
        awaitMain { login.supportFragmentManager.fragments.any { it is VerifyPhoneNumberFragment && it.view != null } }
        // The verification code is the last message Store sent to that number; the server keys the
        // user by the typed number with a leading 1.
        val code = synchronized(Store) { Store.outbox.last { it.first == "16502530181" }.second }
        val verify = login.supportFragmentManager.fragments.last { it is VerifyPhoneNumberFragment }.requireView()
        verify.findViewById<EditText>(R.id.codeTextInput).setText(code)
        verify.findViewById<View>(R.id.verifyCodeButton).performClick()
        // Waits for any attribution; the exact map is compared only after the session has been
        // saved.
        awaitMain { synchronized(Store) { Store.byPhone("16502530181")?.attribution?.isNotEmpty() } == true }

        val user = synchronized(Store) { Store.byPhone("16502530181")!! }
        // the app stores the session it was answered before the test ends, not into the next test's App
        awaitMain { SharedPrefsHelper.getInstance().currentUser.id == user.id }
        // Key mapping: utm_source to campaignSource, utm_medium to campaignMedium, utm_campaign to
        // campaignName, utm_term to campaignTerm, utm_content to campaignContent, id to
        // referredBy.
        assertEquals(mapOf("campaignSource" to "newsletter", "campaignMedium" to "email", "campaignName" to "spring",
            "campaignTerm" to "experts", "campaignContent" to "banner", "referredBy" to "friend7"), user.attribution)
    }

    @Test
    fun anInviteOpenedBeforeTheFirstStartIsSentWithTheGuestRegistration() {
        val inviter = account("Inviter").id
        // The deep link screen runs first so the invite is kept before the splash screen registers
        // the guest.
        Robolectric.buildActivity(DeepLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/?utm_campaign=referer-program&id=$inviter"))).setup()
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        awaitMain { synchronized(Store) { Store.users.values.any { it.attribution["referredBy"] == inviter } } }
        val guest = synchronized(Store) { Store.users.values.single { it.attribution["referredBy"] == inviter } }
        // One pair assertion checks both the two-key attribution and that the user is a guest.
        assertEquals(mapOf("campaignName" to "referer-program", "referredBy" to inviter) to true, guest.attribution to guest.guest)
    }
}
