/*
 * Checks that two list pickers opened through Navigator fill their bottom sheets: the country
 * sheet with known country names, the professions sheet with exactly the server's professions. A
 * guest session is signed in and SettingsActivityKt hosts the sheets. The local sheet helper finds
 * a ListBottomSheet by the request code it was opened with and waits until its view model has rows
 * to render.
 */
package obsaro.pc.bralelia.pickers

import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.pickers.presentation.fragment.ListBottomSheet
import obsaro.pc.bralelia.pickers.presentation.model.CountryUiEntity
import obsaro.pc.bralelia.pickers.presentation.model.SimpleTextUiEntity
import obsaro.pc.bralelia.settings.presentation.activity.SettingsActivityKt
import obsaro.pc.bralelia.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.Store

@RunWith(RobolectricTestRunner::class)
class ListPickersTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun countriesComeFromTheAssetsAndProfessionsFromTheServer() {
        signIn(member = false)
        val activity = Robolectric.buildActivity(SettingsActivityKt::class.java).setup().get()
        fun sheet(code: String): ListBottomSheet {
            var s: ListBottomSheet? = null
            // Matching by requestCode picks the right sheet once both are in the fragment manager;
            // the wait ends only on a non-empty list, up to 30 seconds.
            awaitMain(30_000) {
                s = activity.supportFragmentManager.fragments.filterIsInstance<ListBottomSheet>()
                    .firstOrNull { it.mViewModel.state.requestCode == code }
                s?.mViewModel?.state?.listToRender?.isNotEmpty() == true
            }
            return s!!
        }
        Navigator.openCountryPicker(activity, "country")
        val countries = sheet("country").mViewModel.state.listToRender.map { (it as CountryUiEntity).countryName }
        assertTrue(countries.containsAll(listOf("Lebanon", "Egypt")))
        Navigator.openProfessionsPicker(activity, "profession")
        val professions = sheet("profession").mViewModel.state.listToRender.map { (it as SimpleTextUiEntity).name }
        // The names must equal the second element of each Store.professions pair in the same
        // order, so the sheet shows them unsorted and unfiltered.
        assertEquals(Store.professions.map { it.second }, professions)
    }
}
