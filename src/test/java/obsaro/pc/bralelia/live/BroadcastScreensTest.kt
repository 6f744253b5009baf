/*
 * Drives the broadcast details and see-all screens under Robolectric against the test backend. In
 * each test, one signed-in user creates broadcasts and a second signed-in user views them. The
 * details test follows a deep link through DeepLinkActivity into BroadcastDetailsActivity and
 * waits for the title and description to appear in its list. The see-all test opens SeeAllActivity
 * for the upcoming type and checks that the expert's broadcasts are listed in date order. Both
 * reach the list through list(), which waits for the fragment to be attached first.
 */
package obsaro.pc.bralelia.live

import obsaro.pc.bralelia.signIn
import android.content.Intent
import android.net.Uri
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.base.activities.DeepLinkActivity
import obsaro.pc.bralelia.base.presentation.fragment.BaseListFragment
import obsaro.pc.bralelia.live.presentation.activity.BroadcastDetailsActivity
import obsaro.pc.bralelia.live.presentation.activity.SeeAllActivity
import obsaro.pc.bralelia.live.presentation.fragment.BroadcastDetailsFragment
import obsaro.pc.bralelia.live.presentation.fragment.SeeAllFragment
import obsaro.pc.bralelia.live.presentation.model.BroadcastBannerUiEntity
import obsaro.pc.bralelia.texts
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.FragmentActivity
import standin.server.Store

@RunWith(RobolectricTestRunner::class)
class BroadcastScreensTest {
    companion object {
        /**
         * Reading Backend.server here makes its initialisation happen once, before the first test
         * of the class signs anyone in.
         */
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /**
     * Polls the main looper until a fragment of type F is attached, then returns it as a
     * BaseListFragment so callers can reach mRecyclerView; first would throw if no such fragment
     * were present.
     */
    private inline fun <reified F : BaseListFragment> FragmentActivity.list(): BaseListFragment {
        awaitMain { supportFragmentManager.fragments.any { it is F } }
        return supportFragmentManager.fragments.first { it is F } as BaseListFragment
    }

    @Test
    fun detailsLinkShowsTheBannerAndItsDescription() {
        // The expert's id comes from the first signIn; the second signIn switches the session so
        // the broadcast is viewed by someone other than its owner.
        val b = addBroadcast(signIn("Details Expert"), "Details Yoga")
        signIn("Details Viewer")
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("bralelia://activity/broadcasts/${b.id}"))).setup().get()
        // DeepLinkActivity does not show the details itself, so the test checks which activity it
        // started and then builds BroadcastDetailsActivity from that very intent.
        val started = shadowOf(link).nextStartedActivity
        assertEquals(BroadcastDetailsActivity::class.java.name, started.component?.className)
        val details = Robolectric.buildActivity(BroadcastDetailsActivity::class.java, started).setup().get()
        val list = details.list<BroadcastDetailsFragment>().mRecyclerView
        // The description is read under Store's lock, as every Store access in these tests is.
        val shown = listOf("Details Yoga", synchronized(Store) { b.description })
        // A timeout from awaitMain is turned into an AssertionError carrying the texts the list
        // did show, so a failing run reports what was on screen.
        runCatching { awaitMain { texts(list).containsAll(shown) } }.onFailure { throw AssertionError("${texts(list)}") }
    }

    @Test
    fun seeAllUpcomingListsEveryUpcomingBroadcast() {
        val expert = signIn("SeeAll Expert")
        // One keeps the default start two hours out and two starts three hours out, so date order
        // puts one first.
        val one = addBroadcast(expert, "SeeAll One"); val two = addBroadcast(expert, "SeeAll Two", inHours = 3)
        signIn("SeeAll Viewer")
        val seeAll = Robolectric.buildActivity(SeeAllActivity::class.java, Intent().putExtra("EXTRA_TYPE", "upcoming")
            .putExtra("EXTRA_TITLE", "Upcoming")).setup().get()
        val list = seeAll.list<SeeAllFragment>()
        // A lambda, so each poll re-reads the adapter; only banners owned by this test's expert
        // are kept, so broadcasts other tests put into Store don't change the comparison.
        val listed = { list.mRecyclerView.currentList().filterIsInstance<BroadcastBannerUiEntity>().map { it.broadcastId }
            .filter { synchronized(Store) { Store.broadcasts[it]?.ownerId } == expert.id } }
        // Expected order is [one.id, two.id], from their start times of 2 and 3 hours ahead.
        runCatching { awaitMain { listed() == listOf(one.id, two.id) } }.onFailure { throw AssertionError("listed ${listed()}") }
    }
}
