/*
 * Opens the finances deep link under different Store settings and checks how the app reacts to
 * each server gate. The gate flags a test sets are reset in @After, so later tests meet open
 * gates. started() drains the application's queue of started activities to find the screen a gate
 * opened, and alertTexts() reads the texts of whichever dialog is showing. Robolectric only
 * records started activities without running them, so ServerErrorActivity is built by hand from
 * the recorded intent.
 */
package obsaro.pc.bralelia.base

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import java.text.SimpleDateFormat
import java.util.Locale
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.main.activities.ServerErrorActivity
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.texts
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.waitForText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.Store

/**
 * The server's gates as BaseActivityKt.onErrorApi handles them on the screen the user has open (finances,
 * which loads from the server as it opens): 444 maintenance and 445 forced update open ServerErrorActivity, 446 asks
 * a guest to register, 5xx shows the generic alert; a popup the server holds for the user shows with the next answer.
 * (A revoked session's logout is tested from the splash screen in start/SplashRefreshTokenTest: on an open screen
 * every concurrent 401 logs out again and reopens the stores.)
 */
@RunWith(RobolectricTestRunner::class)
class ServerGatesTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
        const val FINANCES = "bralelia://activity/finances/0"
    }

    @get:Rule val app = AppTestRule()

    /**
     * Runs after every test, pass or fail, and puts maintenance, minimum version and outage back
     * to the values these tests treat as open.
     */
    @After fun openGates() = synchronized(Store) { Store.maintenance = null; Store.minAppVersion = ""; Store.outage = false }

    /** The next activity started (by any screen) whose class is [cls]. */
    private fun started(cls: Class<out Activity>): Intent {
        // The application's shadow records starts from every screen, so this one queue holds
        // intents from the finances screen and from anything it started.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var found: Intent? = null
        awaitMain(20_000) {
            // Each poll pops intents until one names cls or the queue is empty. Intents of other
            // classes popped on the way are dropped, so a later call cannot see them.
            found = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            found != null
        }
        return found!!
    }

    /**
     * Gives an empty list when there is no dialog or the latest one is no longer showing, so
     * awaitMain keeps polling instead of failing on null.
     */
    private fun alertTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.let { texts(it.window!!.decorView) }.orEmpty()

    @Test
    fun maintenanceShowsTheMaintenanceScreenWithTheServersMessage() {
        signIn("Gate Maintenance")
        synchronized(Store) { Store.maintenance = "Back at 06:00 UTC" }
        openLink(FINANCES)
        val screen = Robolectric.buildActivity(ServerErrorActivity::class.java, started(ServerErrorActivity::class.java)).setup().get()
        waitForText(screen, "Back at 06:00 UTC")
    }

    @Test
    fun anUnsupportedVersionShowsTheUpdateDeadlineAndTheUpdateButtonOpensTheStore() {
        signIn("Gate Update")
        // Three days ahead: 3 * 86,400,000 = 259,200,000 ms. The screen must show that date as
        // dd-MM-yyyy in the default locale.
        val deadline = System.currentTimeMillis() + 3 * 86_400_000L
        synchronized(Store) { Store.minAppVersion = "99.0"; Store.updateExpiry = deadline }
        openLink(FINANCES)
        val screen = Robolectric.buildActivity(ServerErrorActivity::class.java, started(ServerErrorActivity::class.java)).setup().get()
        waitForText(screen, SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(deadline))
        assertTrue(texts(screen.window.decorView).any { it.contains("please update to 99.0") })

        screen.findViewById<android.view.View>(R.id.update_button).performClick()
        // The update button's intent is read from the application queue and must carry the market
        // link for this app's id.
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("market://details?id=obsaro.pc.bralelia", store.dataString)
    }

    @Test
    fun aGuestIsAskedToRegisterAndYesOpensTheLogin() {
        // Signing in with member = false creates the guest that the register prompt applies to.
        signIn(member = false)
        openLink(FINANCES)
        awaitMain(20_000) { alertTexts().any { it.contains("Register to continue") } }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // generateSequence drains the queue, so any started intent whose data is the login link
        // passes, whatever its class.
        awaitMain { generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .any { it.dataString == "bralelia://activity/login" } }
    }

    @Test
    fun aPopupTheServerHoldsShowsOnTheOpenScreen() {
        val me = signIn("Gate Popup")
        // The popup carries a title, a message, a cancelable flag and a positive button. The wait
        // needs title, message and button label all showing in the latest dialog.
        synchronized(Store) { me.popup = mapOf("title" to "New terms", "message" to "Please read them", "cancelable" to true,
            "positive" to mapOf("text" to "OK", "link" to "")) }
        openLink(FINANCES)
        awaitMain(20_000) { alertTexts().containsAll(listOf("New terms", "Please read them", "OK")) }
    }

    @Test
    fun aServerFailureShowsTheGenericAlertAndKeepsTheSession() {
        signIn("Gate Outage")
        synchronized(Store) { Store.outage = true }
        val screen = openLink(FINANCES)
        val message = screen.getString(R.string.something_went_wron_try_again_later)
        awaitMain(20_000) { alertTexts().any { it == message } }
        // After the generic alert the user must still be logged in, and no ServerErrorActivity may
        // have been started.
        assertTrue(SharedPrefsHelper.getInstance().isUserLoggedIn)
        assertNull(generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == ServerErrorActivity::class.java.name })
    }
}
