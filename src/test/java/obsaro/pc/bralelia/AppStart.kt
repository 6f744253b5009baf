package obsaro.pc.bralelia

import android.app.Activity
import obsaro.pc.bralelia.splash.presentation.activity.SplashScreenActivity
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command, not part of the test suite: Robolectric creates App from the manifest
 * and starts the launcher activity against the stand-in servers; this follows the screens the app
 * opens and prints what the last one shows.
 *     mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun start() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        var activity: Activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        println("screen: ${activity.javaClass.name}")
        while (true) {
            val next = runCatching { awaitMain(15_000) { shadowOf(activity).peekNextStartedActivity() != null } }
                .map { shadowOf(activity).nextStartedActivity }.getOrNull() ?: break
            activity = start(next)
            println("screen: ${activity.javaClass.name}")
        }
        println("texts shown:")
        texts(activity.window.decorView).forEach { println("  $it") }
    }
}
