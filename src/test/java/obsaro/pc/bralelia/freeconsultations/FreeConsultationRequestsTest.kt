/*
 * Checks that an expert can accept one free-intro request and decline another from the request
 * list. Two requests are put straight into Store, and then the request activity is built with
 * Robolectric. The test reads and taps its NotificationViewHolder rows until the server's
 * consultation states and the rows' buttons reflect the answers. Every read or write of Store is
 * done under synchronized(Store), the lock that guards the shared Store in these tests.
 */
package obsaro.pc.bralelia.freeconsultations

import com.google.android.material.chip.Chip
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.freeconsultations.presentation.FreeConsultationsFragment
import obsaro.pc.bralelia.freeconsultations.presentation.FreeConsultationsRequestActivityKt
import obsaro.pc.bralelia.notification.presentation.NotificationViewHolder
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.texts
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.Consultation
import standin.server.Store
import standin.server.UserRec

/** An expert's free-intro requests, accepted and declined from their list. */
@RunWith(RobolectricTestRunner::class)
class FreeConsultationRequestsTest {
    companion object {
        /**
         * Reading Backend.server here makes the backend object initialise once for the class,
         * before any rule or test touches it.
         */
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /** A client's request as the server files it: the consultation and the expert's request notification. */
    private fun request(expert: UserRec, client: String): Consultation = synchronized(Store) {
        val c = UserRec(Store.newId("u"), "normal").apply { fullName = client }.also { Store.users[it.id] = it }
        // Each request makes a fresh normal user under the client's name, then a consultation
        // linking that user to the expert, filed under a new "fc" id.
        Consultation(Store.newId("fc"), c.id, expert.id, 180).also {
            Store.consultations += it
            // The notification's value is the consultation id, and its two button maps, "accept"
            // with action 0 and "decline" with action 2, become the Accept and Decline chips
            // tapped below.
            Store.notify(expert.id, 1, client, "asks for a free intro consultation", "freeConsultation",
                "bralelia://activity/profile/${c.id}", it.id, listOf(
                    mapOf("_id" to "accept", "action" to 0, "value" to it.id, "text" to "Accept"),
                    mapOf("_id" to "decline", "action" to 2, "value" to it.id, "text" to "Decline")))
            // Keeps two back-to-back calls from being filed within the same millisecond, so the
            // newest-first order asserted below does not rest on a tie.
            Thread.sleep(5)
        }
    }

    @Test
    fun anExpertAcceptsOneRequestAndDeclinesTheOther() {
        val me = signIn("Free Expert")
        synchronized(Store) { me.isExpert = true }
        val older = request(me, "Older Client")
        val newer = request(me, "Newer Client")
        val activity = Robolectric.buildActivity(FreeConsultationsRequestActivityKt::class.java).setup().get()
        // The rows come from the RecyclerView of the first FreeConsultationsFragment the activity
        // holds.
        val list = activity.supportFragmentManager.fragments.filterIsInstance<FreeConsultationsFragment>().first().mRecyclerView
        // Returns only the holders that are laid out and are NotificationViewHolders, so the count
        // can be below itemCount until both rows are bound.
        fun rows() = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it) as? NotificationViewHolder }
        // Waits up to 20 seconds for both rows, then expects the newer request on top.
        awaitMain(20_000) { rows().size == 2 }
        assertEquals(listOf("Newer Client", "Older Client"), rows().map { r -> texts(r.itemView).first { it.endsWith("Client") } })

        // Picks the child of the row's button group whose text matches, and casts every child
        // there to Chip.
        fun chip(row: Int, text: String) = rows()[row].binding.buttonsViewGroup.let { g ->
            (0 until g.childCount).map { g.getChildAt(it) as Chip }.first { it.text == text } }
        // Row 0 is the newer request and row 1 the older one, so newer should end up accepted and
        // older declined.
        chip(0, "Accept").performClick()
        chip(1, "Decline").performClick()
        // Waits until the server has moved both consultations out of pending before checking which
        // state each one reached.
        awaitMain { synchronized(Store) { newer.state != "pending" && older.state != "pending" } }
        assertEquals("accepted", newer.state)
        assertEquals("declined", older.state)
        // answered requests keep no buttons
        awaitMain { rows().size == 2 && rows().all { it.binding.buttonsViewGroup.visibility == android.view.View.GONE } }
        // the list's screen clears the requests badge on the server
        awaitMain { synchronized(Store) { me.badges["consultations"] == 0 } }
    }
}
