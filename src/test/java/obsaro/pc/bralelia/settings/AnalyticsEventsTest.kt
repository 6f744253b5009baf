/*
 * Checks that opening the schedule entry in settings makes the app post an event named "schedule"
 * whose properties carry action "entered". The size of Store.events is noted before the click, and
 * only events added after it are searched, so an older event of the same kind cannot pass the
 * test. The wait allows up to 30 seconds and reads the list under the Store lock each time.
 */
package obsaro.pc.bralelia.settings

import obsaro.pc.bralelia.signIn
import androidx.preference.Preference
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.settings.presentation.activity.SettingsActivityKt
import obsaro.pc.bralelia.settings.presentation.fragment.SettingsMainFragment
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.Store

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun openingTheScheduleSendsTheEnteredEvent() {
        signIn()
        val before = synchronized(Store) { Store.events.size }
        val activity = Robolectric.buildActivity(SettingsActivityKt::class.java).setup().get()
        val main = activity.supportFragmentManager.fragments.filterIsInstance<SettingsMainFragment>().single()
        main.findPreference<Preference>(activity.getString(R.string.screen_title_user_time_availability))!!.performClick()
        awaitMain(30_000) {
            // Each event is a pair of a name and a property map; drop(before) skips everything
            // recorded before the click.
            synchronized(Store) { Store.events.drop(before).any { it.first == "schedule" && it.second["action"] == "entered" } }
        }
    }
}
