/*
 * Drives a search results list on top of the shared refreshable-list view model. search() checks
 * the query and tab, writes them into the extra state and starts a fresh fetch, while loadMore()
 * pages the same query. The tab index in extraState.lastPosition picks the search type sent with
 * each request. A newSearch flag, set by search() and cleared by loadMore(), decides whether new
 * results also fire ScrollToZero. savesearch() saves a query only once it has been seen unchanged.
 */
package obsaro.pc.bralelia.search.presentation.viewmodel

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import obsaro.pc.bralelia.base.models.EmptyLayoutUiEntity
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.search.domain.model.SearchApiResult
import obsaro.pc.bralelia.search.domain.usecase.SearchApiUseCase
import obsaro.pc.bralelia.search.domain.usecase.SearchApiUseCase.Params

/**
 * The initial Params hold an empty query and the "fullname" type, which matches tab 0 in
 * getSearchTypeByTabPosition.
 */
@FlowPreview
@ExperimentalCoroutinesApi
class SearchFragmentViewModel(private var searchApiUseCase: SearchApiUseCase) :
    BaseRefreshListFragmentViewModel<SearchFragmentViewModel.SearchViewState, Params, SearchApiResult>(Params(
        String.empty(), "fullname", 0, true),
        SearchViewState(), searchApiUseCase) {

    /**
     * Holds the tab and query from the previous savesearch() call, along with the last query
     * actually saved; savesearch() compares against these.
     */
    private var lastChecktab = 0
    /**
     * True after search() and false after loadMore(), so only the first page of a new query
     * scrolls the list back to the top.
     */
    private var newSearch = true
    private var lastCheckQuery = ""
    private var lastSentQuery = ""

    override suspend fun copyComponentsListIntoResultState(result: Result<List<BaseUiEntity>>) {
        super.copyComponentsListIntoResultState(result)
        if (newSearch){
            delay(125L)
            fireCommand(Command.ScrollToZero)
        }
    }

    override val emptyLayoutModel: EmptyLayoutUiEntity get() = EmptyLayoutUiEntity.generate(
        EmptyLayoutUiEntity.Type
            .SEARCH_RESULTS
    )

    data class SearchViewState(
        val query: String = String.empty(),
        val type: String = String.empty(),
        val lastPosition: Int = 0
    )

    fun getLastPosition()=extraState.lastPosition

    fun getLastQuery()=extraState.query

    override fun loadMore(skip: Int) {
        // A blank query returns before the use case params are touched, so there is nothing to
        // page.
        if (extraState.query.isBlank()) return
        searchApiUseCase.setParams(extraState.query,getSearchTypeByTabPosition(), 0, false)
        newSearch = false
        super.loadMore(searchApiUseCase.params, skip)
    }

    fun getSearchTypeByTabPosition(): String {
        return when {
            // Tab 1 maps to "fiblerid" and tab 0 to "fullname"; any other index, such as 2, falls
            // through to "topic".
            extraState.lastPosition == 1 -> "fiblerid"
            extraState.lastPosition == 0 -> "fullname"
            else -> "topic"
        }
    }

    suspend fun savesearch() {
        // A save needs the same tab and query as the previous call, a remembered query longer than
        // two characters, and a query not already saved. For "abc" on one tab, the first call only
        // remembers it, the second saves it, and a third skips it as already sent.
        if (extraState.lastPosition!=lastChecktab || lastCheckQuery!=extraState.query
            || lastCheckQuery=="" || lastCheckQuery.length <=2 || lastSentQuery == extraState.query) {
            lastCheckQuery = extraState.query
        }
        else {
            searchApiUseCase.saveSearch(Params(extraState.query,getSearchTypeByTabPosition(), 0, false))
            lastSentQuery = lastCheckQuery
        }
        // Set in both branches, so the next call compares against the current tab.
        lastChecktab = extraState.lastPosition
    }

    fun search(query: String, lastPosition: Int, forceSearch: Boolean = false) {
        val isTabChanged = (lastPosition!=extraState.lastPosition)
        // Unforced repeats of the same query and tab, and queries under three characters, only
        // record the tab and skip the fetch.
        if (!forceSearch && extraState.query==query && extraState.lastPosition==lastPosition || query.length<3){
            baseRefreshableListFragmentStateLiveData.value = baseState.copy(extraState = baseState.extraState.copy(lastPosition = lastPosition))
            return
        }
        if (!isTabChanged) query.equals(extraState.query)
        // The tab is written first because getSearchTypeByTabPosition reads it from state when the
        // type and params are built below.
        baseRefreshableListFragmentStateLiveData.value = baseState.copy(extraState = baseState.extraState.copy(lastPosition = lastPosition))
        // the fourth state field is reset to false together with the query and the type
        baseRefreshableListFragmentStateLiveData.value = baseState.copy(
            baseState.component1(), baseState.component2(), baseState.component3(), false,
            extraState = baseState.extraState.copy(query = query))
        baseRefreshableListFragmentStateLiveData.value = baseState.copy(
            baseState.component1(), baseState.component2(), baseState.component3(), false,
            extraState = baseState.extraState.copy(
            type = getSearchTypeByTabPosition()
        ))
        val params = Params(query, getSearchTypeByTabPosition(), 0, false)
        // Marks this fetch as a new search, so its results scroll the list to the top.
        newSearch = true
        fetchData(params)
    }

    override suspend fun onFetchDataSuccess(result: SearchApiResult) {
        // Fired before the base class handles the new result.
        fireCommand(Command.ClearRecycledViewPool)
        super.onFetchDataSuccess(result)
    }

    sealed class Command : BaseSingleEventCommands(){
        object ScrollToZero : Command()
        object ClearRecycledViewPool : Command()
    }
}
