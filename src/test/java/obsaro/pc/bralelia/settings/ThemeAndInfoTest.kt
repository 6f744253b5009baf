/*
 * Checks the about screen's three links and the theme check boxes. open is generic over the
 * fragment type: it clicks a main-menu entry and waits for the newest fragment of that type to get
 * a view, and it turns a timeout into an AssertionError that lists the fragments present. Each
 * link must start an ACTION_VIEW intent whose URL ends in the page name and the app language code.
 * The theme boxes behave as one choice and set AppCompatDelegate's default night mode.
 */
package obsaro.pc.bralelia.settings

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.settings.presentation.activity.SettingsActivityKt
import obsaro.pc.bralelia.settings.presentation.fragment.InfoSettingsFragment
import obsaro.pc.bralelia.settings.presentation.fragment.SettingsMainFragment
import obsaro.pc.bralelia.settings.presentation.fragment.ThemesSettingsFragment
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The theme choice (system, light, dark) and the FAQ, terms and privacy links. */
@RunWith(RobolectricTestRunner::class)
class ThemeAndInfoTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()


    /**
     * The default night mode is process-wide, so resetting it after each test keeps a dark or
     * light choice from reaching later tests.
     */
    @After fun systemTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private inline fun <reified F : PreferenceFragmentCompat> SettingsActivityKt.open(title: Int): F {
        val main = supportFragmentManager.fragments.filterIsInstance<SettingsMainFragment>().single()
        main.findPreference<Preference>(getString(title))!!.performClick()
        var f: F? = null
        // Only the wait is wrapped, so a failure to find the fragment reports the fragment list
        // instead of a bare timeout.
        runCatching { awaitMain { f = supportFragmentManager.fragments.filterIsInstance<F>().lastOrNull(); f?.view != null } }
            .getOrElse { throw AssertionError("no ${F::class.simpleName} in ${supportFragmentManager.fragments}") }
        return f!!
    }

    @Test
    fun theInfoLinksInTheAppLanguageThenDarkAndLightThemes() {
        signIn("Theme Tester")
        val settings = openLink("bralelia://activity/settings") as SettingsActivityKt
        val info = settings.open<InfoSettingsFragment>(R.string.about_settings)
        // The code that each URL must end with; a code of en, for example, makes the FAQ URL end
        // in faq-en.
        val lang = SharedPrefsHelper.getInstance().selectedOrDefaultAppLangCodeOrDefaultPhoneLangCodeIfSupported
        // Reading nextStartedActivity right after each click pairs every intent with its
        // preference, in list order.
        val opened = listOf(R.string.faq_key, R.string.terms_of_service_key, R.string.privacy_policy_key).map {
            info.findPreference<Preference>(settings.getString(it))!!.performClick()
            shadowOf(settings).nextStartedActivity
        }
        assertTrue(opened.all { it.action == Intent.ACTION_VIEW })
        assertEquals(listOf("faq", "terms-conditions", "privacy-policy").map { "https://app.example/$it-$lang" }, opened.map { it.dataString })
        // Returns to the main menu so that the next open can find the single SettingsMainFragment
        // and its themes entry.
        settings.supportFragmentManager.popBackStackImmediate()

        val themes = settings.open<ThemesSettingsFragment>(R.string.themes)
        fun box(res: Int) = themes.findPreference<CheckBoxPreference>(settings.getString(res))!!
        box(R.string.dark).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Choosing dark unchecks the system-default box.
        assertFalse(box(R.string.system_default).isChecked)
        // tapping the chosen box again keeps it chosen
        box(R.string.dark).performClick()
        assertTrue(box(R.string.dark).isChecked)
        box(R.string.light).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // After light is chosen, only light is checked, in the order system default, light, dark.
        assertEquals(listOf(false, true, false), listOf(R.string.system_default, R.string.light, R.string.dark).map { box(it).isChecked })

    }
}
