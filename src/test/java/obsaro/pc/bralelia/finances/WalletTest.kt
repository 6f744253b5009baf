/*
 * Tests withdrawals and transaction logs against Store. menuOf and clickMenu reach and tap toolbar
 * items, and pickWholeAmount moves the seek bar to its end. confirmWithdrawal taps withdraw and
 * OKs the dialog it opens. The first test saves a Binance id after one is refused, withdraws all
 * 80.00 and finds the id again. The second saves a bank form, is refused while the account is
 * incomplete, then withdraws 95.00 by PayPal. The third checks which log entries are listed.
 */
package obsaro.pc.bralelia.finances

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.finances.presentation.fragment.WithdrawMoneyFragment
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.startNext
import obsaro.pc.bralelia.texts
import obsaro.pc.bralelia.userinfo.tapText
import obsaro.pc.bralelia.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.Store

/** Withdrawals and transaction logs, from the finances screen and the logs link. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /**
     * The Toolbar's own menu is used when the screen has one; otherwise the activity's options
     * menu.
     */
    private fun menuOf(a: Activity) = a.findViewById<Toolbar>(R.id.toolbar)?.menu ?: shadowOf(a).optionsMenu

    private fun clickMenu(a: Activity, id: Int) {
        val menu = menuOf(a)
        // The item must be visible before it is performed, and performing it goes through
        // MenuBuilder, so the menu must be one.
        awaitMain { menu.findItem(id)?.isVisible == true }
        (menu as MenuBuilder).performItemAction(menu.findItem(id), 0)
    }

    /** Slides the amount to the most that can be withdrawn, which the screen then shows as [shown]. */
    private fun pickWholeAmount(withdraw: Activity, shown: String) {
        // progress = max picks the largest amount, which equals the cashable balance: 80.00 or
        // 95.00 USD in these tests.
        withdraw.findViewById<android.widget.SeekBar>(R.id.withdrawal_seekbar).let { it.progress = it.max }
        awaitMain { withdraw.findViewById<android.widget.TextView>(R.id.picked_value).text.toString() == shown }
    }

    /** Withdraws the amount picked, and says OK to the confirmation. */
    private fun confirmWithdrawal(withdraw: Activity) {
        // The previous latest dialog is remembered, so the wait below accepts only a dialog opened
        // by this tap.
        val before = ShadowDialog.getLatestDialog()
        withdraw.findViewById<View>(R.id.withdrawBtn).performClick()
        awaitMain { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true } }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun withdrawToTheSavedBinanceIdAfterAWrongOne() {
        val u = signIn("Payout Tester")
        // Starts with an empty binanceID and 80 cashable, the whole amount withdrawn later.
        synchronized(Store) { u.credits = 80.0; u.cashable = 80.0; u.bank = mapOf("binanceID" to "", "cashoutOptions" to 0) }
        val finances = openLink("bralelia://activity/finances/0")
        waitForText(finances, "Cashable: 80.00 USD")
        finances.findViewById<View>(R.id.cashoutRow).performClick()
        val withdraw = startNext(finances) as AppCompatActivity
        val id = withdraw.findViewById<EditText>(R.id.binanceIDET)
        awaitMain { id.isShown && menuOf(withdraw).findItem(R.id.approve)?.isVisible == true }  // Save shows once the served details have filled the form
        id.setText("12345678")                       // 8 characters: the server keeps asking
        clickMenu(withdraw, R.id.approve)
        // The server's refusal comes back as a dialog; dismissing it leaves the form open for a
        // second try.
        dialogWith("A Binance ID has 9 characters").dismiss()
        id.setText("123456789")
        clickMenu(withdraw, R.id.approve)
        waitForText(withdraw, "Skrill")              // the payout methods
        val list = withdraw.findViewById<RecyclerView>(R.id.recyclerView)
        // Three payout methods; the Binance row is the third, at position 2, scrolled into view so
        // its holder gets bound.
        assertEquals(3, list.adapter!!.itemCount)
        list.scrollToPosition(2)
        awaitMain { list.findViewHolderForAdapterPosition(2) != null }
        // The row's texts are exactly the name and its minimum of 50.0, which the 80 cashable
        // exceeds.
        assertEquals(listOf("Binance", "Minimum 50.0"), texts(list.findViewHolderForAdapterPosition(2)!!.itemView))
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        var amount: WithdrawMoneyFragment? = null
        // The amount page is WithdrawMoneyFragment, and its view must exist before the withdraw
        // button is tapped.
        awaitMain { amount = withdraw.supportFragmentManager.fragments.filterIsInstance<WithdrawMoneyFragment>().firstOrNull(); amount?.view != null }
        withdraw.findViewById<View>(R.id.withdrawBtn).performClick()      // nothing picked yet
        waitForText(withdraw, withdraw.getString(R.string.withdrawal_amount_cant_be_zero))
        pickWholeAmount(withdraw, "80.00 USD")
        confirmWithdrawal(withdraw)
        awaitMain { withdraw.isFinishing }
        synchronized(Store) {
            // All 80 cashable is paid out, and a cashout/binance log of −80.0 is written for the
            // user.
            assertEquals(0.0, u.cashable, 0.001)
            assertTrue(Store.logs.any { it.userId == u.id && it.type == "cashout/binance" && it.amount == -80.0 })
        }
        // reloaded: the bank details screen shows the saved id again
        finances.findViewById<View>(R.id.bankDetailsRow).performClick()
        val details = startNext(finances) as AppCompatActivity
        // The details screen is started afresh, so the id it shows comes from the saved record.
        awaitMain { details.findViewById<EditText>(R.id.binanceIDET).text.toString() == "123456789" }
    }

    @Test
    fun theBankTransferFormTheServerServesIsSaved() {
        val u = signIn("Bank Tester").also { synchronized(Store) { it.credits = 120.0; it.cashable = 95.0 } }
        val finances = openLink("bralelia://activity/finances/0")
        waitForText(finances, "Cashable")
        finances.findViewById<View>(R.id.bankDetailsRow).performClick()
        val details = startNext(finances) as AppCompatActivity
        awaitMain { menuOf(details).findItem(R.id.approve)?.isVisible == true } // the server's (empty) details have filled the form
        // Ten fields are filled before Save; the IBAN is then checked as a sample of what was
        // stored.
        mapOf(R.id.countryEt to "Germany", R.id.countryOfBirthEt to "Germany", R.id.birthdateEt to "01-02-1990", R.id.ibanEt to "DE89370400440532013000",
            R.id.bicEt to "COBADEFFXXX", R.id.firstNameEt to "Bana", R.id.lastNameEt to "Tester", R.id.addressEt to "Main St 1",
            R.id.cityEt to "Berlin", R.id.postalEt to "10115").forEach { (id, text) -> details.findViewById<EditText>(id).setText(text) }
        clickMenu(details, R.id.approve)
        awaitMain { details.isFinishing }
        // Reads u.bank under Store's lock; bankAccountIBAN is the key under which the typed IBAN
        // was saved.
        assertEquals("DE89370400440532013000", synchronized(Store) { u.bank?.get("bankAccountIBAN") })
        // withdrawing: the saved, complete form leads on to the payout methods, and PayPal pays to that account
        finances.findViewById<View>(R.id.cashoutRow).performClick()
        val withdraw = startNext(finances) as AppCompatActivity
        // Cashout opens the same form pre-filled from the saved account; waiting on the postal
        // code shows the fill has happened.
        awaitMain { withdraw.findViewById<EditText>(R.id.postalEt).text.toString() == "10115" }
        clickMenu(withdraw, R.id.approve)
        waitForText(withdraw, "Skrill")
        withdraw.window.decorView.tapText("PayPal")
        awaitMain { withdraw.supportFragmentManager.fragments.any { it is WithdrawMoneyFragment && it.view != null } }
        pickWholeAmount(withdraw, "95.00 USD")
        // Keeps the saved map and swaps in a copy with a blank city; Map plus returns a new map,
        // so saved stays as it was.
        val saved = synchronized(Store) { u.bank!!.also { u.bank = it + ("city" to "") } } // an account no longer complete is refused
        confirmWithdrawal(withdraw)
        dialogWith("Missing payout account").dismiss()
        // The refused withdrawal left cashable at 95.0; restoring the saved account lets the
        // second try go through.
        synchronized(Store) { assertEquals(95.0, u.cashable, 0.001); u.bank = saved }
        confirmWithdrawal(withdraw)
        awaitMain { withdraw.isFinishing }
        synchronized(Store) {
            // 95 paid out of 120 credits leaves 25.0 and nothing cashable; the PayPal log is left
            // pending.
            assertEquals(0.0 to 25.0, u.cashable to u.credits)
            assertTrue(Store.logs.any { it.userId == u.id && it.type == "cashout/paypal" && it.amount == -95.0 && it.status == "pending" })
        }
    }

    @Test
    fun transactionLogsListTheServersEntriesOfTheType() {
        val u = signIn("Log Tester")
        synchronized(Store) {
            // Two entries use 0 as the second argument and one uses 1; the logs link ending in /0
            // must list only the first two.
            Store.log(u, 0, "deposit", 10.0, "First deposit")
            Store.log(u, 0, "chat", -2.0, "Chat with an expert")
            Store.log(u, 1, "chat", 2.0, "Earned elsewhere")
        }
        val logs = openLink("bralelia://activity/logs/0")
        waitForText(logs, "First deposit")
        val shown = texts(logs.window.decorView)
        assertTrue(shown.any { it.contains("Chat with an expert") })
        assertTrue(shown.none { it.contains("Earned elsewhere") })
    }
}
