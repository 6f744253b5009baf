/*
 * Checks the coins flows against Store. The first test buys an intro bundle through Google Play,
 * which must leave the free-intro timer unchanged. The second converts coins into credits after an
 * empty and a too-small amount. dialogWith waits for a shown dialog containing a text. convertNow
 * types an amount, taps convert and confirms the dialog that follows.
 */
package obsaro.pc.bralelia.finances

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.idleMain
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.texts
import obsaro.pc.bralelia.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.Store

/** Waits for a dialog showing [text] (the app's alerts of server answers); returns it. */
internal fun dialogWith(text: String): AlertDialog {
    // awaitMain's failure is caught only to replace it with an error listing the texts of every
    // shown dialog, which tells what appeared instead.
    runCatching { awaitMain { ShadowDialog.getShownDialogs().any { it.isShowing && texts(it.window!!.decorView).any { t -> t.contains(text) } } } }
        .onFailure { throw AssertionError("no '$text' in " + ShadowDialog.getShownDialogs().map { texts(it.window!!.decorView) }) }
    // last picks the most recent matching dialog when several are showing; the cast fails if it is
    // not an AppCompat AlertDialog.
    return ShadowDialog.getShownDialogs().last { it.isShowing && texts(it.window!!.decorView).any { t -> t.contains(text) } } as AlertDialog
}

/** Buying free-intro coins through Google Play, and converting Bralelia coins into credits. */
@RunWith(RobolectricTestRunner::class)
class CoinsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun buyingCoinsThroughGooglePlayCreditsNothingUnpaid() {
        val u = signIn("Coins Buyer")
        // Zeroes the credits and keeps the free-intro timer's value to compare after the failed
        // purchase.
        val before = synchronized(Store) { u.credits = 0.0; u.freeTimer.current }
        val coins = openLink("bralelia://activity/coins/intro") as AppCompatActivity
        waitForText(coins, "550 free intros")
        val list = coins.findViewById<RecyclerView>(R.id.recyclerView)
        // Every bundle in Store must become exactly one adapter row.
        assertEquals(Store.coinBundles.size, list.adapter!!.itemCount)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "100 free intros" in texts(it) }.performClick()
        // not enough credits: the server names the Play product and Google Play answers unpaid
        waitForText(coins, coins.getString(R.string.inapp_purshase_snackbar_google_play_error))
        synchronized(Store) { assertEquals(before, u.freeTimer.current) }
        // After the Play error the coins screen stays open.
        assertTrue(!coins.isFinishing)
    }

    @Test
    fun convertsCoinsIntoCreditsAfterTooFewAreRefused() {
        val u = signIn("Coins Converter")
        // 250 coins and 1 credit: converting 200 later leaves 50 coins and 1 + 2 = 3 credits.
        synchronized(Store) { u.coins = 250.0; u.credits = 1.0 }
        val finances = openLink("bralelia://activity/finances/0")
        waitForText(finances, "Balance: 1.00 USD")
        finances.findViewById<View>(R.id.convertCoinsRow).performClick()
        awaitMain { shadowOf(finances).peekNextStartedActivity() != null }
        // The started intent's class name is loaded and built into a live activity, so the
        // conversion screen runs without the test naming its class; peek reads the intent and
        // nextStartedActivity then consumes it.
        val convert = Robolectric.buildActivity(AppCompatActivity::class.java.classLoader!!
            .loadClass(shadowOf(finances).peekNextStartedActivity().component!!.className).asSubclass(AppCompatActivity::class.java),
            shadowOf(finances).nextStartedActivity).setup().get()
        waitForText(convert, "250.00")
        val input = convert.findViewById<EditText>(R.id.coinsToConvertEt)
        // Treats the first shown AlertDialog as the confirmation and taps its positive button; the
        // server's answer arrives as another dialog, read by dialogWith.
        fun convertNow(n: String) {
            input.setText(n)
            convert.findViewById<View>(R.id.convertBtn).performClick()
            awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            val confirm = ShadowDialog.getLatestDialog() as AlertDialog
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            awaitMain { !confirm.isShowing }
        }
        input.setText(".")                                // no number yet: nothing to convert, and no crash
        convert.findViewById<View>(R.id.convertBtn).performClick()
        idleMain(300)
        // After the main looper has run for a while, the latest dialog, if any, must not be
        // showing.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        convertNow("50")                                  // under the minimum: the server refuses
        dialogWith("You need at least 100 coins").dismiss()
        convertNow("200")
        // 200 coins give 2.00 credits, that is 100 coins per credit; closing the result leaves the
        // screen showing 250 − 200 = 50.00.
        dialogWith("Converted 200 coins into 2.00 credits").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForText(convert, "50.00")
        synchronized(Store) {
            assertEquals(50.0, u.coins, 0.001)
            assertEquals(3.0, u.credits, 0.001)
        }
    }
}
