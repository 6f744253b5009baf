/*
 * Checks the home feed under Robolectric: broadcasts added by one user show, for another signed-in
 * user, in the feed section whose viewMore is "upcoming", ordered by date. That section's see-all
 * button must start SeeAllActivity with the same "upcoming" type. feedRow does the waiting for the
 * feed and scrolls the matching row into view.
 */
package obsaro.pc.bralelia.live

import android.view.View
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.model.SectionListUiEntity
import obsaro.pc.bralelia.live.presentation.activity.SeeAllActivity
import obsaro.pc.bralelia.startNext
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveMainFeedTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun mainScreenListsUpcomingBroadcastsOfOthers() {
        val expert = signIn("Feed Expert")
        // Feed Yoga starts 2 hours ahead (the default) and Feed Cooking 5 hours ahead, which gives
        // the order the match below requires.
        addBroadcast(expert, "Feed Yoga"); addBroadcast(expert, "Feed Cooking", inHours = 5)
        signIn("Feed Viewer")
        // the feed's upcoming section lists both, in date order; its "see all" opens the whole upcoming list
        val (main, row) = feedRow { it is SectionListUiEntity && it.viewMore == "upcoming" &&
            it.list.map { i -> i.title }.filter { t -> t.startsWith("Feed ") } == listOf("Feed Yoga", "Feed Cooking") }
        row.itemView.findViewById<View>(R.id.seeAllBtn).performClick()
        // The type handed to SeeAllActivity must be the same viewMore value the row was matched
        // on.
        assertEquals("upcoming", startNext(main).intent.getStringExtra(SeeAllActivity.EXTRA_TYPE))
    }
}
