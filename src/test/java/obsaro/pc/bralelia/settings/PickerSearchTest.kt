/*
 * Opens the country picker over a settings activity and checks its search: a query narrows the
 * adapter's current list to matches, and an empty query restores every country. The full count
 * comes from the view model's originalList, and the shown names come from the adapter. Each check
 * is polled after setQuery rather than read at once.
 */
package obsaro.pc.bralelia.settings

import androidx.appcompat.widget.SearchView
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.base.presentation.adapter.BaseAdapter
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.pickers.presentation.fragment.ListBottomSheet
import obsaro.pc.bralelia.pickers.presentation.model.CountryUiEntity
import obsaro.pc.bralelia.settings.presentation.activity.SettingsActivityKt
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.utils.customviews.BraleliaRecyclerView
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The rule the list pickers rest on: a query narrows the shown items, clearing it brings all back. */
@RunWith(RobolectricTestRunner::class)
class PickerSearchTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()


    @Test
    fun aQueryFiltersTheCountriesAndAnEmptyQueryShowsThemAll() {
        signIn("Searcher")
        val activity = Robolectric.buildActivity(SettingsActivityKt::class.java).setup().get()
        Navigator.openCountryPicker(activity, "country")
        var sheet: ListBottomSheet? = null
        // Waits for both a non-empty listToRender and an existing view; without either, the
        // adapter and search view lookups below would fail.
        awaitMain(30_000) {
            sheet = activity.supportFragmentManager.fragments.filterIsInstance<ListBottomSheet>().firstOrNull()
            sheet?.mViewModel?.state?.listToRender?.isNotEmpty() == true && sheet?.view != null
        }
        val all = sheet!!.mViewModel.state.originalList.size
        val adapter = sheet!!.requireView().findViewById<BraleliaRecyclerView>(R.id.recyclerView).adapter as BaseAdapter
        fun shown() = adapter.getCurrentList().map { (it as CountryUiEntity).countryName }
        // The adapter first has to show every country, so that the final check returns to a known
        // full state.
        awaitMain { shown().size == all }
        val search = sheet!!.requireView().findViewById<SearchView>(R.id.searchView)
        search.setQuery("Egy", false)
        // "Egy" must leave exactly one shown name, Egypt.
        awaitMain { shown() == listOf("Egypt") }
        // With submit set to false only the text changes, so the list must follow the typed text
        // alone.
        search.setQuery("", false)
        awaitMain { shown().size == all }
    }
}
