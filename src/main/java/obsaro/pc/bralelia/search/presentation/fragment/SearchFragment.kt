/*
 * Shows a search screen with a query box above a list and three tabs, sending queries to the view
 * model. Typed text goes through an Rx stream that passes only settled, changed text to search,
 * along with the current tab position. Picking a tab reruns the last query for that tab's index.
 * An event bus AutoCompleteClick puts text into the same box. Once view setup finishes, a
 * single-thread scheduler calls savesearch every second until onDestroy shuts it down. searchView
 * is lateinit, so events that touch it must come after onViewCreated.
 */
package obsaro.pc.bralelia.search.presentation.fragment

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.appcompat.queryTextChangeEvents
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.extensions.showKeyboard
import obsaro.pc.bralelia.databinding.FragmentSearchMainBinding
import obsaro.pc.bralelia.search.presentation.events.AutoCompleteClick
import obsaro.pc.bralelia.search.presentation.model.SearchQuery
import obsaro.pc.bralelia.search.presentation.viewmodel.SearchFragmentViewModel

/**
 * Also listens for a menu item expanding and collapsing; collapsing it acts as a back press.
 */
class SearchFragment : BaseRefreshListFragment<SearchFragmentViewModel.SearchViewState, SearchFragmentViewModel>(
    SearchFragmentViewModel::class), MenuItem.OnActionExpandListener {

    private var _binding: FragmentSearchMainBinding? = null
    private lateinit var searchView: SearchView

    /**
     * Has one thread, so periodic runs never overlap; it is shut down in onDestroy.
     */
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * With scheduleWithFixedDelay this is counted from the end of one run to the start of the
     * next, so runs start at least 1000 ms apart.
     */
    val intervalMillis:Int = 1000                                                         //Delay in milliseconds (time between tasks)

    @Subscribe
    fun onAutoCompleteClick(autoCompleteClick: AutoCompleteClick) {
        // The second argument decides whether the query is also submitted; the text change itself
        // also goes through the debounced stream in initSearchView.
        searchView.setQuery(autoCompleteClick.text, autoCompleteClick.submit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cast of the base class binding inflated from getLayoutId; a different binding type would
        // throw ClassCastException.
        _binding = superbinding as FragmentSearchMainBinding
        // Must be set before initSearchView, which reads the lateinit field.
        searchView = view.findViewById(R.id.searchView)

        initSearchView()
    }

    private fun initSearchView() {


        //-- initial Tabs layout ---------------------------------------
        val lay = view?.findViewById<TabLayout>(R.id.tabs)

         // If the layout has no tabs view, tab setup is skipped and search still runs with the
         // view model's last position.
         if (lay != null) {

             val nameTab = lay.newTab().setText(R.string.search_tabs_name)
             val idTab = lay.newTab().setText(R.string.search_tabs_fiblerid)
             val topicTab = lay.newTab().setText(R.string.search_tabs_topic)

             lay.addTab(nameTab)
             lay.addTab(idTab)
             lay.addTab(topicTab)


             lay.getTabAt(0)?.setText(R.string.search_tabs_name)
             lay.getTabAt(1)?.setText(R.string.search_tabs_fiblerid)
             lay.getTabAt(2)?.setText(R.string.search_tabs_topic)

             lay.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                 override fun onTabSelected(tab: TabLayout.Tab?) {

                     // The tab index is the search type, e.g. tapping the third tab runs
                     // search(lastQuery, 2); a null tab matches no branch and does nothing.
                     when (tab?.position) {
                         0 -> mViewModel.search(mViewModel.getLastQuery(), 0)
                         1 -> mViewModel.search(mViewModel.getLastQuery(), 1)
                         2 -> mViewModel.search(mViewModel.getLastQuery(), 2)

                     }
                 }

                 override fun onTabReselected(tab: TabLayout.Tab?) {
                 }

                 override fun onTabUnselected(tab: TabLayout.Tab?) {
                 }


             })
         }

        // Keeps the field expanded rather than collapsed to an icon.
        searchView.setIconifiedByDefault(false)
        searchView.requestFocus()
        searchView.let {
            activity?.showKeyboard()
        }

        // Example: typing "a", "ab" within 500 ms gives two SearchQuery values that differ, and
        // debounce lets only "ab" through after 500 ms of quiet; retyping the same text is dropped
        // by distinctUntilChanged.
        searchView.queryTextChangeEvents()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .skip(1) //Skip initial value and use 1st emitted (safe)
            .map { SearchQuery(it.queryText) }              //Map to text
            .distinctUntilChanged()                                     //Ignore duplicate calls
            .debounce(500, TimeUnit.MILLISECONDS)           //Throttle/wait for new text
            .switchMap { query ->
                Observable.just(query)
            }.observeOn(AndroidSchedulers.mainThread())  //Needed since results update UI
            .doOnError {
            }.subscribe {
                // Reuses the last tab position so a new query stays in the selected tab.
                mViewModel.search(it.text, mViewModel.getLastPosition())
            }

            // Periodically saves the search
            scheduler.scheduleWithFixedDelay({
                // The initial delay of 0 means the first save runs as soon as the view is set up;
                // each save runs in a coroutine on the default dispatcher.
                GlobalScope.launch(Dispatchers.Default) { mViewModel.savesearch() }
            }, 0, intervalMillis.toLong(), TimeUnit.MILLISECONDS)
    }

    override fun useFragmentToolbar(): Boolean = true

    override fun supportToolbarScroll(): Boolean = false

    override fun supportPagination(): Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_main
    }

    override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {

        return true
    }

    override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
        activity?.onBackPressed()
        return false
    }

    /**
     * After the base class handles the command, two list-specific commands are handled here;
     * others are ignored.
     */
    override suspend fun onNewCommand(it: BaseSingleEventCommands) {
        super.onNewCommand(it)
        when (it) {
            is SearchFragmentViewModel.Command.ScrollToZero -> {
                mRecyclerView.scrollToPosition(0)
            }
            is SearchFragmentViewModel.Command.ClearRecycledViewPool -> {
                mRecyclerView.getRecycledViewPool().clear()
            }
        }
    }

    override fun onDestroy() {
        // Stops further periodic saves once the fragment is destroyed.
        scheduler.shutdown()            //Disable executor
        super.onDestroy()
    }



}
