/*
 * Drives ChangeLanguageActivity, whose rows are ar, en and fr in that order, choosing a row and
 * saving through the options menu. Saving the language already in use only closes the screen,
 * starts nothing and leaves the ObjectBox data. Saving another language stores the new code,
 * finishes the screen, starts another activity and empties the sections box. The pickers are then
 * reloaded, which is checked through the localised name of country LB.
 */
package obsaro.pc.bralelia.localization

import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.awaitPickerLoads
import obsaro.pc.bralelia.common.data.objectbox.boxStore
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.pickers.data.service.PickerDataLocalService
import obsaro.pc.bralelia.settings.domain.model.SectionDomainEntity
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A new app language is saved, the app restarts with its databases wiped and the pickers loaded again. */
@RunWith(RobolectricTestRunner::class)
class ChangeLanguageTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()


    /**
     * Waits until position 2, the third row, is bound, so every language row can be tapped.
     */
    private fun open(): ChangeLanguageActivity {
        val screen = openLink("bralelia://activity/language") as ChangeLanguageActivity
        awaitMain { screen.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(2) != null }
        return screen
    }

    /**
     * The !! fails the test when the requested row has no bound view holder.
     */
    private fun ChangeLanguageActivity.tapRow(position: Int) =
        findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /** The options menu as the screen builds it (with the click listener it gives the save item), then a tap on save. */
    private fun ChangeLanguageActivity.save() {
        // onCreateOptionsMenu and then onPrepareOptionsMenu are called in the framework's order
        // before the save item is invoked by id.
        val menu = MenuBuilder(this)
        onCreateOptionsMenu(menu)
        onPrepareOptionsMenu(menu)
        menu.performIdentifierAction(R.id.pick_language, 0)
    }

    @Test
    fun anotherLanguageRestartsTheAppOnFreshDatabases() {
        signIn("Lang Tester")
        // Whatever language the prefs resolve to at the start; it must be one of ar, en or fr, or
        // indexOf gives -1 and tapRow fails.
        val start = SharedPrefsHelper.getInstance().selectedOrDefaultAppLangCodeOrDefaultPhoneLangCodeIfSupported
        // One section row is stored so the wipe shows as the count going from 1 to 0.
        boxStore.boxFor(SectionDomainEntity::class.java).put(SectionDomainEntity("privacy", "Privacy", "privacy"))

        // the language already in use just closes the screen
        val same = open()
        same.tapRow(listOf("ar", "en", "fr").indexOf(start))
        same.save()
        assertTrue(same.isFinishing)
        assertNull(shadowOf(same).nextStartedActivity)
        // Re-saving the current language leaves the stored section in place.
        assertEquals(1, boxStore.boxFor(SectionDomainEntity::class.java).count())

        // Always differs from start: fr switches to en, any other language switches to fr.
        val target = if (start == "fr") "en" else "fr"
        val screen = open()
        screen.tapRow(listOf("ar", "en", "fr").indexOf(target))
        screen.save()
        // Waits for the pickers to finish reloading before the language and the countries are
        // read.
        awaitPickerLoads()
        assertEquals(target, SharedPrefsHelper.getInstance().selectedOrDefaultAppLangCodeOrDefaultPhoneLangCodeIfSupported)
        assertTrue(screen.isFinishing)
        assertTrue(shadowOf(screen).nextStartedActivity != null)
        assertEquals(0, boxStore.boxFor(SectionDomainEntity::class.java).count())
        val countries = runBlocking { KoinJavaComponent.get(PickerDataLocalService::class.java).getCountries() }
        // The country list must come back in the new language: "Liban" for fr, "Lebanon" for en.
        assertEquals(if (target == "fr") "Liban" else "Lebanon", countries.first { it.countryCode == "LB" }.countryName)
    }
}
