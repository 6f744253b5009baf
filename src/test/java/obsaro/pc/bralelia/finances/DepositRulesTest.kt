/*
 * Covers two rules deposits depend on. The first test signs in an expert with a voice rate of 1.5,
 * then signs in a buyer. It opens the deposit link for that expert's voice minutes, picks Binance
 * Pay and a 10-minute option. It then checks that the payment screen starts with the expert's id
 * and that Store holds a 15.0 deposit for the buyer. The second test drives InAppDatabase directly
 * against the ObjectBox box of InAppPurchase: saving skips a token already stored, and deletion
 * matches tokens exactly.
 */
package obsaro.pc.bralelia.finances

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bralelia.inappbilling.InAppDatabase
import com.bralelia.inappbilling.InAppObjectBox
import com.bralelia.inappbilling.InAppPurchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.finances.presentation.activity.DepositWebViewActivity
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.Rate
import standin.server.Store

/** The rules deposits rest on: minutes options for an expert, and the in-app purchase records kept in ObjectBox. */
@RunWith(RobolectricTestRunner::class)
class DepositRulesTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun minutesForAnExpertAreOfferedAtHisRateAndNextWaitsForAPick() {
        val expert = signIn("Minutes Expert")
        synchronized(Store) { expert.isExpert = true; expert.voice = Rate(true, 1.5f) }
        // The later signIn is the user who buys; the expert only needs to exist in Store with the
        // rate set above.
        val u = signIn("Minutes Buyer")
        val deposit = openLink("bralelia://activity/deposit/${expert.id}/voice") as AppCompatActivity
        deposit.clickItem("Binance Pay")
        waitForText(deposit, "20 min")
        val shown = texts(deposit.window.decorView)
        // Options are priced at 1.5 per minute, so 5 min costs 7.50 and 10 min costs 15.00; the
        // assertion message lists every shown text if one is missing.
        assertTrue(shown.toString(), listOf("5 min", "7.50", "10 min", "15.00").all { o -> shown.any { it.contains(o) } })
        val next = deposit.findViewById<View>(R.id.nextBtn)
        assertFalse(next.isEnabled)                      // nothing picked yet
        val list = deposit.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.contains("10 min") } }.performClick()
        awaitMain { next.isEnabled }
        next.performClick()
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        awaitMain {
            // Keeps the last intent seen, since nextStartedActivityForResult removes it from the
            // queue and later polls may return null.
            started = shadowOf(deposit).nextStartedActivityForResult ?: started
            started?.intent?.component?.className == DepositWebViewActivity::class.java.name
        }
        assertTrue(started!!.intent.getBooleanExtra("isFunction", false))
        assertEquals(expert.id, started!!.intent.getStringExtra("expertId"))
        // 10 min × 1.5 gives the 15.0 recorded against the buyer.
        synchronized(Store) { assertTrue(Store.deposits.values.any { it == u.id to 15.0 }) }
    }

    @Test
    fun inAppPurchasesAreStoredOncePerTokenAndRemovedByToken() {
        // Empties the box first, so the checks see only this test's records.
        val box = InAppObjectBox.boxStore.boxFor(InAppPurchase::class.java).apply { removeAll() }
        // With Unconfined, the coroutines run on the calling thread up to their first suspension;
        // join then waits for whatever remains.
        val db = InAppDatabase(CoroutineScope(Dispatchers.Unconfined))
        // Treats the value returned by the database call as a Job and blocks until it completes.
        fun Any?.join() = runBlocking { (this@join as Job).join() }
        db.persistPurchase(listOf(InAppPurchase(0, "credits.5", "o1", "t1"))).join()
        // t1 is persisted again alongside t2; the box afterwards holds one t1, so a token already
        // stored is not added twice.
        db.persistPurchase(listOf(InAppPurchase(0, "credits.5", "o1", "t1"), InAppPurchase(0, "credits.10", "o2", "t2"))).join()
        assertEquals(listOf("t1", "t2"), box.all.map { it.purchaseToken })
        db.deletePurchase(listOf(InAppPurchase(0, "credits.5", "o1", "t1"), InAppPurchase(0, "x", "o3", "T2"))).join()
        assertEquals(listOf("t2"), box.all.map { it.purchaseToken })   // tokens match case-sensitively
    }
}
