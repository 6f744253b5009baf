package obsaro.pc.bralelia.connections

import android.content.Intent
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.live.presentation.activity.SeeAllActivity
import obsaro.pc.bralelia.profile.ProfileScreenTest
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.userinfo.tapText
import obsaro.pc.bralelia.waitForText
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.Store

/** Job 36: the list of followed users, as its see-all screen shows it; an unfollow from the list reaches the server. */
@RunWith(RobolectricTestRunner::class)
class ConnectionsListTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun followedUsersAreListedAndOneIsUnfollowed() {
        val me = signIn("Lister")
        val hala = ProfileScreenTest.expert("Hala Nasser"); val sami = ProfileScreenTest.expert("Sami Rizk")
        synchronized(Store) { me.following += listOf(hala.id, sami.id) }
        // as Navigator.openSeeAll opens it
        val intent = Intent(RuntimeEnvironment.getApplication(), SeeAllActivity::class.java)
            .putExtra(SeeAllActivity.EXTRA_TYPE, "FOLLOWED_USERS").putExtra(SeeAllActivity.EXTRA_TITLE, "Following")
        val list = Robolectric.buildActivity(SeeAllActivity::class.java, intent).setup().get()
        waitForText(list, "Hala Nasser"); waitForText(list, "Sami Rizk")
        list.window.decorView.tapText("Unfollow")
        awaitMain { synchronized(Store) { me.following.size == 1 } }
    }
}
