/*
 * Exercises the deposit screen opened by deep link. clickItem taps a method row, and amountError
 * types an amount and reads the field's error. payScreen enters 25, waits for the charge notice,
 * taps deposit and builds DepositWebViewActivity from the intent the screen started. The first
 * test expects Google Play to fail and Binance Pay to end unsuccessful, with credits still 5.0 and
 * no log written. The second starts loading a card checkout page and expects neither a dialog nor
 * the payment screen to finish.
 */
package obsaro.pc.bralelia.finances

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.idleMain
import obsaro.pc.bralelia.finances.presentation.activity.DepositWebViewActivity
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.texts
import obsaro.pc.bralelia.userinfo.scrollToAndTap
import obsaro.pc.bralelia.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.Store

/** Taps the row of the screen's list that shows [title], once it is there. */
internal fun AppCompatActivity.clickItem(title: String) {
    val list = findViewById<RecyclerView>(R.id.recyclerView)
    // Only children currently attached to the list are searched, so a row below the visible area
    // is never found here.
    awaitMain { (0 until list.childCount).any { title in texts(list.getChildAt(it)) } }
    (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }.performClick()
}

/** A deposit through PaymentMethodsFragment, and the amount and minutes rules it rests on. */
@RunWith(RobolectricTestRunner::class)
class DepositTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    private fun AppCompatActivity.amountError(text: String): CharSequence? {
        val amount = findViewById<EditText>(R.id.amount)
        amount.setText(text)
        // Reads the error right after the text is set; null means the field raised no error for
        // that amount.
        return amount.error
    }

    /** Asks to deposit 25 by the method open on [deposit], once it says [charged]; starts the payment screen. */
    private fun payScreen(deposit: AppCompatActivity, charged: String): Pair<Intent, DepositWebViewActivity> {
        // 25 must raise no field error before the charge text is awaited.
        assertNull(deposit.amountError("25"))
        waitForText(deposit, charged)
        deposit.findViewById<Button>(R.id.deposit_btn).performClick()
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        awaitMain {
            // The intent is held once seen, because each nextStartedActivityForResult call takes
            // it off the queue.
            started = shadowOf(deposit).nextStartedActivityForResult ?: started
            started?.intent?.component?.className == DepositWebViewActivity::class.java.name
        }
        // Returns the intent, later used to feed a result back to the deposit screen, together
        // with a live activity built and set up from it.
        return started!!.intent to Robolectric.buildActivity(DepositWebViewActivity::class.java, started!!.intent).setup().get()
    }

    @Test
    fun googlePlayAndBinancePayBothLeaveTheBalanceUnpaid() {
        val u = signIn("Deposit Tester")
        synchronized(Store) { u.credits = 5.0 }
        val deposit = openLink("bralelia://activity/deposit") as AppCompatActivity
        deposit.clickItem("Google Play")
        waitForText(deposit, deposit.getString(R.string.inapp_purshase_snackbar_google_play_error))
        // Pops the Google Play page so the method list shows again for Binance Pay.
        deposit.supportFragmentManager.popBackStackImmediate()
        deposit.clickItem("Binance Pay")
        awaitMain { deposit.findViewById<View>(R.id.deposit_btn)?.isShown == true }
        deposit.amountError("5")                     // below the method's smallest amount
        deposit.findViewById<Button>(R.id.deposit_btn).performClick()
        // The deposit button is tapped with 5 anyway, and the invalid_amount text must then
        // appear.
        waitForText(deposit, deposit.getString(R.string.invalid_amount))
        val (started, pay) = payScreen(deposit, "You will be charged 25.00 USDT through Binance Pay.")
        // Binance Pay's stand-in answers cancelled; the app asks the server for the order's status
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Filtering for the exact message and comparing with a one-item list checks that it
        // appears exactly once in the dialog.
        assertEquals(listOf(pay.getString(R.string.toast_deposit_unsuccessful_message)),
            texts(ShadowDialog.getLatestDialog().window!!.decorView).filter { it == pay.getString(R.string.toast_deposit_unsuccessful_message) })
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { pay.isFinishing }
        // The payment screen still finishes with RESULT_OK; that result is handed back to the
        // deposit screen for the same request.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)
        shadowOf(deposit).receiveResult(started, Activity.RESULT_OK, null)
        val t = System.currentTimeMillis()
        // Lets 1.5 s of wall time pass on the main loop before the balance is checked.
        awaitMain { System.currentTimeMillis() - t > 1500 }    // the app asks the server to verify the deposit
        synchronized(Store) {
            // Credits must remain exactly 5.0, and Store must hold no log for this user.
            assertEquals(5.0, u.credits, 0.0)
            assertFalse(Store.logs.any { it.userId == u.id })
        }
    }

    @Test
    fun aCardCheckoutPageThatStartsLoadingIsNoPaymentYet() {
        signIn("Card Tester")
        val deposit = openLink("bralelia://activity/deposit") as AppCompatActivity
        waitForText(deposit, "Binance Pay")
        deposit.findViewById<RecyclerView>(R.id.recyclerView).scrollToAndTap("Card")   // below the screen's first rows
        awaitMain { deposit.findViewById<View>(R.id.deposit_btn)?.isShown == true }
        val (_, pay) = payScreen(deposit, "You will be charged 25.00")
        // the checkout page starts loading; its address carries the success and cancel addresses
        val web = pay.findViewById<ViewGroup>(R.id.webView).getChildAt(0) as WebView
        // Calls the WebView client's onPageStarted with the last loaded URL, as a real page start
        // would.
        shadowOf(web).webViewClient.onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
        idleMain(500)
        // After the main loop has run, no dialog shows and the payment screen stays open.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertFalse(pay.isFinishing)
    }
}
