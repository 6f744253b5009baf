package obsaro.pc.bralelia.start

import com.google.firebase.auth.FirebaseAuth
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.awaitPickerLoads
import obsaro.pc.bralelia.main.activities.MainActivity
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.splash.presentation.activity.SplashScreenActivity
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.Store

/**
 * The rule the app's start rests on for a returning user: with an API session but no Firebase sign-in, the splash
 * screen asks the server for a token (RefreshTokenUseCase), signs in to Firebase with it and routes home; a session
 * the server no longer knows logs the user out instead of routing on.
 */
@RunWith(RobolectricTestRunner::class)
class SplashRefreshTokenTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun aSessionWithoutFirebaseSignInIsRefreshedAndRoutedHome() {
        signIn("Returning User")
        FirebaseAuth.getInstance().signOut()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        awaitMain(30_000) { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertNotNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aSessionTheServerNoLongerKnowsLogsOut() {
        val u = signIn("Revoked User")
        synchronized(Store) { Store.sessions.values.removeAll { it == u.id } }
        FirebaseAuth.getInstance().signOut()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        awaitMain(30_000) { !SharedPrefsHelper.getInstance().isUserLoggedIn }
        awaitPickerLoads()
        assertNull(shadowOf(splash).peekNextStartedActivity())
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
