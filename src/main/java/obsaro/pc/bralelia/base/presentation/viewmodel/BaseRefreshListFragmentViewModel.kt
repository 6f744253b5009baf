/*
 * Drives a refreshable, paginated list screen by keeping one BaseRefreshableListFragmentState in a
 * MediatorLiveData and replacing it with modified copies on every change. fetchData and loadMore
 * set loading flags, run the use case, then send the outcome through onSuccess, onFailure or the
 * load-more completion into copyComponentsListIntoResultState, which builds the displayed list and
 * publishes it. When a subclass supplies a database LiveData, its emissions fill the list and
 * onSuccess mostly just clears the flags. dataFetchingPolicy decides whether data is fetched once
 * at creation or on every resume.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.base.presentation.model.BaseRefreshableListFragmentState
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.base.presentation.model.DataFetchingPolicy
import obsaro.pc.bralelia.base.presentation.model.SingleLiveEvent
import obsaro.pc.bralelia.base.presentation.model.UiResult
import obsaro.pc.bralelia.base.presentation.model.toUiResult
import obsaro.pc.bralelia.common.presentation.extensions.addEmptyLayout
import obsaro.pc.bralelia.common.presentation.extensions.addLoader
import obsaro.pc.bralelia.common.presentation.extensions.removeExtraUiEntities
import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.profile.presentation.ProfileViewModel

/**
 * Subclasses supply the default params, an initial ExtraState and the use case; ExtraState carries
 * screen-specific fields inside the shared state.
 */
abstract class BaseRefreshListFragmentViewModel<ExtraState : Any, ParamsType, ResultType : BaseDomainComponentsResult>(
    val params: ParamsType,
    mExtraState: ExtraState,
    val useCase: BaseDataResultUseCase<ParamsType, ResultType>
) : BaseViewModel() {

    /**
     * Private so commands are only posted through fireCommand; each one is wrapped in a
     * SingleEvent.
     */
    private val commands: SingleLiveEvent<SingleEvent<BaseSingleEventCommands>> = SingleLiveEvent()
    val baseRefreshableListFragmentStateLiveData: MediatorLiveData<BaseRefreshableListFragmentState<ExtraState>> =
        MediatorLiveData()
    /**
     * Returns a copy of the current state; init sets the value before any other member reads it,
     * so the non-null assertion holds after construction. Updates build on this copy and assign
     * the result back.
     */
    val baseState get() = baseRefreshableListFragmentStateLiveData.value!!.copy()

    val commandsLiveData: SingleLiveEvent<SingleEvent<BaseSingleEventCommands>>
        get() = commands

    /**
     * Read in init and in onResume: OnInit fetches once after the database source is attached, and
     * OnResume fetches on every onResume.
     */
    open val dataFetchingPolicy: DataFetchingPolicy
        get() = DataFetchingPolicy.OnInit

    val extraState get() = baseState.extraState
    val stateLiveData: LiveData<BaseRefreshableListFragmentState<ExtraState>>
        get() = baseRefreshableListFragmentStateLiveData
    val isLoading get() = baseState.isLoading

    /**
     * Set once the database LiveData is attached; tells onSuccess that the database source, not
     * the fetch result, fills the list.
     */
    private var hasLiveData = false

    init {
        // Starts with an empty list and a Pending result, so lastResultIsNotSuccess is true and
        // the first fetch counts as a refresh.
        baseRefreshableListFragmentStateLiveData.value = BaseRefreshableListFragmentState(
            resultList = UiResult(emptyList(), Result.Pending),
            isLoading = false,
            isRefreshing = false,
            isLoadingMore = false,
            initialDataLoaded = false,
            extraState = mExtraState,
            progressDialogVisible = false
        )

        // The database lookup runs on IO, and the OnInit fetch starts only afterwards, so
        // hasLiveData is already set when that fetch's onSuccess reads it.
        viewModelScope.launch {
            //if we have an query function given add it to the mediatorLiveData
            val liveData = withContext(Dispatchers.IO) { getDbLiveData() }
            liveData?.let {
                hasLiveData = true
                // Each database emission is handled as a successful result and goes through the
                // same list building as fetched data.
                baseRefreshableListFragmentStateLiveData.addSource(it) { components ->
                    viewModelScope.launch { copyComponentsListIntoResultState(Result.Success(components)) }
                }
            }
            if (dataFetchingPolicy == DataFetchingPolicy.OnInit) {
                fetchData()
            }
        }
    }

    /**
     * Assigns value directly, so it must run on the main thread, as LiveData requires for
     * setValue.
     */
    fun <T : BaseSingleEventCommands> fireCommand(command: T) {
        commandsLiveData.value = SingleEvent(command)
    }

    override fun componentsList(): List<BaseUiEntity> {
        return baseState.resultList.state
    }

    /**
     * Builds the list to show for a result and publishes it together with that result. State
     * writes switch to Main, so this can be called from background coroutines.
     */
    override suspend fun copyComponentsListIntoResultState(
        result: Result<List<BaseUiEntity>>
    ) {
        var mList = componentsList()
        val oldList = baseState.resultList

        when (result) {
            is Result.Success -> {
                // Incoming data is cleaned first, then gets a loader while a page is loading, or
                // goes through addEmptyLayout once initial data has loaded.
                mList = result.data.removeExtraUiEntities()
                mList = if (baseState.isLoadingMore) {
                    mList.addLoader()
                } else {
                    when {
                        baseState.initialDataLoaded -> mList.addEmptyLayout(emptyLayoutModel)
                        else -> mList
                    }
                }
            }
            is Result.NetworkError -> {
                withContext(Dispatchers.Main) {
                    baseRefreshableListFragmentStateLiveData.value = baseState
                }
                // Built from the UiResult captured on entry, so the error list is based on what
                // was shown before this call.
                mList = result.generateNetworkErrorOrList(oldList)
            }
            else -> {}
        }
        // Any other result, such as a Result.Error that is not a NetworkError, keeps the current
        // components but carries the new result.
        val newResult = result.toUiResult(mList)
        withContext(Dispatchers.Main) {
            baseRefreshableListFragmentStateLiveData.value =
                baseState.copy(resultList = newResult)
        }
    }

    /**
     * Override to supply per-call params; null makes fetchData() and loadMore(skip) fall back to
     * the constructor params.
     */
    open fun fetchDataParams(): ParamsType? {
        return null
    }

    /**
     * Called once during init on IO; a non-null return makes this LiveData the source of the list.
     */
    open suspend fun getDbLiveData(): LiveData<List<BaseUiEntity>>? {
        return null
    }

    /**
     * isRefreshing defaults to true whenever the last result is not Success, e.g. on the first
     * fetch while the state still holds Result.Pending. The first lambda marks loading and clears
     * isLoadingMore before the fetch runs.
     */
    open fun fetchData(isRefreshing: Boolean = lastResultIsNotSuccess()) {
        useCase(viewModelScope, {
            baseRefreshableListFragmentStateLiveData.value = baseState.copy(
                isLoading = true,
                isRefreshing = isRefreshing,
                isLoadingMore = false
            )
        }, {
            onSuccess(it)
        }, {
            onFailure(it)
        }, fetchFunc = {
            useCase.fetchData(fetchDataParams() ?: params)
        })
    }


    /**
     * Runs the subclass hook, then clears loading flags and sets initialDataLoaded before the
     * error is copied, so the list step sees initialDataLoaded as true.
     */
    private suspend fun onFailure(resultError: Result.Error) {
        onFetchDataFailure(resultError)
        baseRefreshableListFragmentStateLiveData.value = baseState.copy(
            isLoading = false,
            isRefreshing = false,
            initialDataLoaded = true
        )
        copyComponentsListIntoResultState(resultError)
    }

    /**
     * Applies func to the current extra state and publishes the result; main thread only, like
     * every direct value assignment here.
     */
    fun setState(func: (ExtraState) -> ExtraState) {
        baseRefreshableListFragmentStateLiveData.value = baseState.copy(
            extraState = func(baseState.extraState)
        )
    }

    fun setBaseState(func: (BaseRefreshableListFragmentState<ExtraState>) -> BaseRefreshableListFragmentState<ExtraState>) {
        baseRefreshableListFragmentStateLiveData.value = func(baseState)
    }

    override fun onResume() {
        super.onResume()
        if (dataFetchingPolicy == DataFetchingPolicy.OnResume) {
            fetchData()
        }
    }

    /**
     * Maps the result on Default, then clears loading flags and sets initialDataLoaded before
     * building the list, so an empty result goes through addEmptyLayout.
     */
    private suspend fun onSuccess(mappableResult: ResultType) {
        onFetchDataSuccess(mappableResult)
        val mList = withContext(Dispatchers.Default) {
            newUiEntityList(mappableResult)
        }

        baseRefreshableListFragmentStateLiveData.value = baseState.copy(
            isLoading = false,
            isRefreshing = false,
            initialDataLoaded = true
        )
        // Without a database source the mapped list goes straight into the state.
        if (!hasLiveData) {
            copyComponentsListIntoResultState(Result.Success(mList))
        } else {
            val buildList = withContext(Dispatchers.Default) {
                currentUiEntities()
            }
            // Only when nothing is shown and nothing was fetched is an empty Success published
            // here, which still moves the result off Pending and applies addEmptyLayout.
            if (buildList.isEmpty() && mappableResult.entities.isEmpty()) {
                copyComponentsListIntoResultState(Result.Success(emptyList()))
            }
            /*
            * otherwise copying components list will be handled by database query call
            * since db needs to be updated before we get it from room database (or
            * different persistence approach)
            * */
        }
    }

    /**
     * Same flow as fetchData() but uses fetchParams directly, ignoring fetchDataParams and the
     * constructor params.
     */
    open fun fetchData(fetchParams: ParamsType, isRefreshing: Boolean = lastResultIsNotSuccess()) {
        useCase(viewModelScope, {
            baseRefreshableListFragmentStateLiveData.value = baseState.copy(
                isLoading = true,
                isRefreshing = isRefreshing,
                isLoadingMore = false
            )
        }, {
            onSuccess(it)
        }, {
            onFailure(it)
        }, fetchFunc = {
            useCase.fetchData(fetchParams)
        })
    }

    /**
     * True for Pending and for errors; serves as the default isRefreshing.
     */
    private fun lastResultIsNotSuccess(): Boolean {
        return baseState.resultList.result !is Result.Success
    }

    /**
     * Both hooks run before the loading flags are cleared, so overrides still see the state marked
     * as loading.
     */
    open suspend fun onFetchDataFailure(resultError: Result.Error) {

    }

    open suspend fun onFetchDataSuccess(result: ResultType) {

    }

    open fun onVerifyProfileClicked() {
        fireCommand(ProfileViewModel.Command.OpenVerificationActivity)
    }

    /**
     * Loads a page from skip with explicit params. Success and failure both end in
     * onLoadMoreDataCompleted; failure appends nothing, so the list only leaves the load-more
     * state.
     */
    open fun loadMore(params: ParamsType, skip: Int) {
        // appends the loaded page to the current components and stops the load-more state
        suspend fun onLoadMoreDataCompleted(list: List<BaseUiEntity>) {
            // isLoadingMore is cleared first so the list step does not add a loader; e.g. 20
            // current components plus a page of 10 are passed on as a 30-entry list.
            baseRefreshableListFragmentStateLiveData.value = baseState.copy(isLoadingMore = false)
            copyComponentsListIntoResultState(Result.Success(componentsList() + list))
        }
        viewModelScope.launch {
            useCase(viewModelScope, {
                baseRefreshableListFragmentStateLiveData.value = baseState.copy(isLoadingMore = true)
            }, {
                onLoadMoreDataCompleted(newUiEntityList(it))
            }, {
                onLoadMoreDataCompleted(emptyList())
            }, fetchFunc = {
                useCase.loadMoreData(params, skip)
            })
        }
    }

    /**
     * Same as the other loadMore, but the params come from fetchDataParams, or the constructor
     * params when that returns null.
     */
    open fun loadMore(skip: Int) {
        // appends the loaded page to the current components and stops the load-more state
        suspend fun onLoadMoreDataCompleted(list: List<BaseUiEntity>) {
            baseRefreshableListFragmentStateLiveData.value = baseState.copy(isLoadingMore = false)
            copyComponentsListIntoResultState(Result.Success(componentsList() + list))
        }
        viewModelScope.launch {
            useCase(viewModelScope, {
                baseRefreshableListFragmentStateLiveData.value = baseState.copy(isLoadingMore = true)
            }, {
                onLoadMoreDataCompleted(newUiEntityList(it))
            }, {
                onLoadMoreDataCompleted(emptyList())
            }, fetchFunc = {
                useCase.loadMoreData(fetchDataParams() ?: params, skip)
            })
        }
    }
}
