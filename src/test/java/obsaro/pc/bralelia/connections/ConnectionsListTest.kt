/*
 * Signs in a user and makes that user follow two experts by editing Store directly. It then opens
 * the followed-users list through the feed's see-all button and taps Unfollow once. The result is
 * checked on the server side rather than on screen: the user's following list must shrink.
 */
package obsaro.pc.bralelia.connections

import android.view.View
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.common.presentation.model.SectionListUiEntity
import obsaro.pc.bralelia.live.feedRow
import obsaro.pc.bralelia.profile.ProfileScreenTest
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.startNext
import obsaro.pc.bralelia.userinfo.tapText
import obsaro.pc.bralelia.waitForText
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.Store

/** The list of followed users, as the feed's see-all opens it; an unfollow from the list reaches the server. */
@RunWith(RobolectricTestRunner::class)
class ConnectionsListTest {
    companion object {
        /**
         * Reading Backend.server once, before any test in the class, forces its initialisation
         * ahead of the first test.
         */
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun followedUsersAreListedAndOneIsUnfollowed() {
        val me = signIn("Lister")
        val hala = ProfileScreenTest.expert("Hala Nasser"); val sami = ProfileScreenTest.expert("Sami Rizk")
        // The follow entries are written under Store's lock before the feed loads, so the list
        // screen can show both names.
        synchronized(Store) { me.following += listOf(hala.id, sami.id) }
        // from the "see all" of the feed's section of followed users
        val (main, row) = feedRow { it is SectionListUiEntity && it.viewMore == "FOLLOWED_USERS" }
        row.itemView.findViewById<View>(R.id.seeAllBtn).performClick()
        val list = startNext(main)
        waitForText(list, "Hala Nasser"); waitForText(list, "Sami Rizk")
        list.window.decorView.tapText("Unfollow")
        // Only one Unfollow is tapped, so exactly one follow goes: two entries become one.
        awaitMain { synchronized(Store) { me.following.size == 1 } }
    }
}
