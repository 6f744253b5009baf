/*
 * Checks the privacy and notification switches against the server's per-user settings map and the
 * ObjectBox box of SettingDomainEntity rows. open clicks a main-menu entry and waits until a
 * RemoteSettingsFragment with the matching TYPE holds the given preference key; both screens use
 * that one fragment class. A toggle must reach both the server map and the cached row. A change
 * written straight into the server map must show when the screen is opened again.
 */
package obsaro.pc.bralelia.settings

import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.common.data.objectbox.boxStore
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.settings.domain.model.SettingDomainEntity
import obsaro.pc.bralelia.settings.presentation.activity.SettingsActivityKt
import obsaro.pc.bralelia.settings.presentation.fragment.RemoteSettingsFragment
import obsaro.pc.bralelia.settings.presentation.fragment.SettingsMainFragment
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.Store

/** Privacy and notification switches come from the server, are cached in ObjectBox and saved back. */
@RunWith(RobolectricTestRunner::class)
class RemoteSettingsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()


    /**
     * lastOrNull takes the most recently added fragment of the requested TYPE, which is the one
     * this click opened.
     */
    private fun SettingsActivityKt.open(title: Int, type: String, key: String): RemoteSettingsFragment {
        val main = supportFragmentManager.fragments.filterIsInstance<SettingsMainFragment>().single()
        main.findPreference<Preference>(getString(title))!!.performClick()
        var f: RemoteSettingsFragment? = null
        awaitMain(20_000) {
            f = supportFragmentManager.fragments.filterIsInstance<RemoteSettingsFragment>().lastOrNull { it.TYPE == type }
            f?.findPreference<Preference>(key) != null
        }
        return f!!
    }

    /**
     * The cast to TwoStatePreference lets checks read isChecked; !! fails when the key is absent.
     */
    private fun RemoteSettingsFragment.switch(key: String) = findPreference<TwoStatePreference>(key)!!

    @Test
    fun switchesAreSavedOnTheServerAndInObjectBoxAndServerChangesShow() {
        val me = signIn("Lina Expert")
        // The stored current user is flagged as an expert before the settings link is opened.
        SharedPrefsHelper.getInstance().let { it.updateCurrentUser(it.currentUser.apply { isExpert = true }) }
        val settings = openLink("bralelia://activity/settings") as SettingsActivityKt

        val privacy = settings.open(R.string.privacy_settings, "privacy", "show_online")
        // Both privacy titles are checked in this order against the keys show_online and
        // show_country.
        assertEquals(listOf("Show when I'm online", "Show my country"), listOf("show_online", "show_country").map { privacy.switch(it).title })
        privacy.switch("show_online").performClick()
        // The click turns show_online off; the wait ends once the server map holds false for that
        // key.
        awaitMain(20_000) { synchronized(Store) { me.settings["show_online"] } == false }
        val cached = boxStore.boxFor(SettingDomainEntity::class.java).all.filter { it.name == "show_online" }
        // At least one cached show_online row must exist, and none may still be true.
        assertTrue(cached.isNotEmpty() && cached.none { it.value })
        // The neighbouring switch keeps its value, so the click changed one key only.
        assertTrue(privacy.switch("show_country").isChecked)

        // a change made elsewhere (another device) shows on the next visit, over the cached copy
        val notifications = settings.open(R.string.notifications, "notifications", "notify_calls")
        assertTrue(notifications.switch("notify_calls").isChecked)
        // Changes the server map directly, without going through the app.
        synchronized(Store) { me.settings["notify_calls"] = false }
        // Popping the notifications screen makes the next open build a fresh fragment that fetches
        // again.
        settings.supportFragmentManager.popBackStackImmediate()
        val again = settings.open(R.string.notifications, "notifications", "notify_calls")
        awaitMain(20_000) { !again.switch("notify_calls").isChecked }
        assertTrue(again.switch("notify_chats").isChecked)
        // Exactly one cached notify_calls row must exist and hold the server's false, so the fetch
        // replaced the cached value instead of adding a row.
        assertFalse(boxStore.boxFor(SettingDomainEntity::class.java).all.filter { it.name == "notify_calls" }.single().value)
    }
}
