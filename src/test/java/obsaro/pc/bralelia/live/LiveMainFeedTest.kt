package obsaro.pc.bralelia.live

import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.base.presentation.fragment.BaseListFragment
import obsaro.pc.bralelia.live.presentation.fragment.LiveMainFragment
import obsaro.pc.bralelia.live.presentation.model.BroadcastBannerUiEntity
import obsaro.pc.bralelia.main.activities.MainActivity
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.Store

@RunWith(RobolectricTestRunner::class)
class LiveMainFeedTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun mainScreenListsUpcomingBroadcastsOfOthers() {
        val expert = signIn("Feed Expert")
        val yoga = addBroadcast(expert, "Feed Yoga"); val cooking = addBroadcast(expert, "Feed Cooking", inHours = 5)
        signIn("Feed Viewer")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitMain { main.supportFragmentManager.fragments.any { it is LiveMainFragment } }
        val feed = main.supportFragmentManager.fragments.first { it is LiveMainFragment } as BaseListFragment
        val listed = { feed.mRecyclerView.currentList().filterIsInstance<BroadcastBannerUiEntity>().map { it.broadcastId }
            .filter { synchronized(Store) { Store.broadcasts[it]?.ownerId } == expert.id } }
        runCatching { awaitMain { listed() == listOf(yoga.id, cooking.id) } }.onFailure { throw AssertionError("listed ${listed()}") }
    }
}
