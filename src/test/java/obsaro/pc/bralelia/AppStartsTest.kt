/*
 * Starts the app from its splash screen under Robolectric, against the local backend, and checks
 * what the start does. One test checks that a first run adds exactly one guest user to the
 * server's Store, leaves the user logged in and opens MainActivity. The other checks that a splash
 * screen taken through pause, stop, restart and resume logs initActivity exactly twice, once for
 * the first start and once for the return.
 */
package obsaro.pc.bralelia

import obsaro.pc.bralelia.app.App
import obsaro.pc.bralelia.main.activities.MainActivity
import obsaro.pc.bralelia.splash.presentation.activity.SplashScreenActivity
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.server.Store

@RunWith(RobolectricTestRunner::class)
class AppStartsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /** A first run registers as a guest with the server, signs in and routes to the home screen. */
    @Test
    fun firstRunRegistersAGuestAndRoutesToTheHomeScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        // The guests are counted under Store's lock before the splash starts, so the check below
        // can expect exactly one more.
        val guestsBefore = synchronized(Store) { Store.users.values.count { it.guest } }
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // The main looper runs until the splash has started its next activity, failing after 30
        // seconds.
        awaitMain(30_000) { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertEquals(guestsBefore + 1, synchronized(Store) { Store.users.values.count { it.guest } })
        assertTrue(SharedPrefsHelper.getInstance().isUserLoggedIn)
    }

    /** A splash screen left and shown again before it moves on starts its work once more, not once more per return. */
    @Test
    fun aSplashScreenShownAgainStartsItsWorkOnceMore() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // The first run's work must finish first, so that the later count only adds the return.
        awaitMain(30_000) { SharedPrefsHelper.getInstance().isUserLoggedIn }
        splash.pause().stop().restart().resume()
        idleMain(2_000)
        assertEquals(2, ShadowLog.getLogsForTag("toktok:").count { it.msg == "initActivity" })
    }
}
