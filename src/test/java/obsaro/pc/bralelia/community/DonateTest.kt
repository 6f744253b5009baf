/*
 * Signs in a donor with 7.0 credits, opens a community's profile, and taps donation rows by the
 * amount text they show. Each tap opens a confirmation dialog whose positive button sends the
 * donation. The 10.00 USD donation must fail and leave the donor at 7.0. The 5.00 USD one must
 * move 5.0 from donor to community, leaving 7 - 5 = 2.0.
 */
package obsaro.pc.bralelia.community

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.waitForText
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.server.Store

/** Donate to a community from its profile (DonateUseCase -> POST communities/{id}/donate). */
@RunWith(RobolectricTestRunner::class)
class DonateTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun aDonationBeyondTheBalanceFailsAndOneWithinItReachesTheCommunity() {
        val me = signIn("Donor")
        synchronized(Store) { me.credits = 7.0 }
        val ngo = account("Green Hands", "ngo") { about = "We plant trees" }
        val a = openLink("bralelia://activity/profile/${ngo.id}")
        waitForText(a, "10.00 USD")

        fun donate(label: String) {
            // Keeping the previous dialog lets the wait tell the new confirmation apart from a
            // dialog left over from the earlier donation.
            val before = ShadowDialog.getLatestDialog()
            (textView(a.window.decorView, label).parent as View).findViewById<View>(R.id.actionIconButton).performClick()
            awaitMain { ShadowDialog.getLatestDialog().let { it != null && it !== before } }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        donate("10.00 USD")
        waitForText(a, a.getString(R.string.something_went_wrong_try_again_later))
        assertEquals(7.0, synchronized(Store) { me.credits }, 0.001)

        donate("5.00 USD")
        waitForText(a, a.getString(R.string.thank_you_donation))
        assertEquals(2.0, synchronized(Store) { me.credits }, 0.001)
        assertEquals(5.0, synchronized(Store) { ngo.credits }, 0.001)
    }
}
