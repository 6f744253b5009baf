/*
 * Puts two made and 22 received reviews for a new user into Store, opens the reviews deep link and
 * checks both tabs. The received tab must show a first page of 20, then all 22 after a scroll to
 * its end; the made tab, reached by setting the ViewPager found in the window, must list its two.
 * Each wait that can time out rethrows with both adapters' counts so a failure shows how far
 * loading got.
 */
package obsaro.pc.bralelia.reviews

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.idleMain
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.reviews.fragments.MadeReviewsFragment
import obsaro.pc.bralelia.reviews.fragments.ReceivedReviewsFragment
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.Review
import standin.server.Store
import standin.server.UserRec

/** My reviews, received and made tabs, and a second page of received reviews. */
@RunWith(RobolectricTestRunner::class)
class ReviewsScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    private fun user(name: String): UserRec = synchronized(Store) {
        UserRec(Store.newId("u"), "normal").apply { fullName = name }.also { Store.users[it.id] = it }
    }

    private fun review(from: UserRec, to: UserRec, comment: String, at: Long) = synchronized(Store) {
        // Each review gets fresh ids from Store.newId, a fixed rate and the given time.
        Store.reviews += Review(Store.newId("r"), Store.newId("c"), from.id, to.id, comment, "call", 4f, at)
    }

    /**
     * Finds a tab's list by fragment class; single() fails on no match or on more than one.
     */
    private fun FragmentActivity.list(fragment: Class<*>) = supportFragmentManager.fragments.single { fragment.isInstance(it) }
        .requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Depth-first search of the view tree, returning the first ViewPager or null.
     */
    private fun View.pager(): ViewPager? = this as? ViewPager
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).pager() } }

    @Test
    fun receivedAndMadeTabsListTheirReviewsAndASecondPageLoads() {
        val me = signIn("Reviewed One")
        val nadia = user("Nadia Saleh"); val omar = user("Omar Haddad")
        val now = System.currentTimeMillis()
        review(me, omar, "Made first", now); review(me, omar, "Made second", now - 1)
        // Times count down from now, e.g. "Received 1" at now - 11 and "Received 22" at now - 32,
        // so "Received 1" is the newest and is expected on the first page.
        for (i in 1..22) review(nadia, me, "Received $i", now - 10 - i)
        val activity = openLink("bralelia://activity/reviews/${me.id}") as FragmentActivity
        val received = activity.list(ReceivedReviewsFragment::class.java)
        val made = activity.list(MadeReviewsFragment::class.java)
        val counts = { "received ${received.adapter!!.itemCount}, made ${made.adapter!!.itemCount}" }
        runCatching { awaitMain { received.adapter!!.itemCount == 20 } }.onFailure { throw AssertionError(counts()) } // each tab's first page of 20
        assertTrue(texts(received).containsAll(listOf("Nadia Saleh", "Received 1")))

        // scrolling down to the end of the received list asks for the next page (reviews/{id}/received/20)
        received.scrollToPosition(15)
        // Idling 100 ms lets the list lay out at position 15 before the large scroll carries it to
        // the end.
        idleMain(100)
        received.scrollBy(0, 10_000)
        runCatching { awaitMain { received.adapter!!.itemCount == 22 } }.onFailure { throw AssertionError("paging: " + counts()) } // every review

        // Page 1 of the pager is the made tab.
        activity.window.decorView.pager()!!.currentItem = 1
        runCatching { awaitMain { texts(made).containsAll(listOf("Omar Haddad", "Made first")) } }.onFailure { throw AssertionError(counts() + texts(made)) }
        assertEquals(2, made.adapter!!.itemCount)
    }
}
