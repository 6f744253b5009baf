/*
 * Holds a chat screen's state and its list of UI views in LiveData, and loads both through an
 * optional DataLoaderUseCase. Construction seeds both holders and starts a refreshing fetch. The
 * loader's success callback turns results into views with resultToUiViews, while a failure clears
 * the refreshing flag and may show an error view. Subclasses supply paging through loadMoreParams
 * and onLoadMoreSuccess, and loadMoreData appends each further page to the current views.
 */
package obsaro.pc.bralelia.messaging.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.SingleLiveEvent
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseViewModel
import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent
import obsaro.pc.bralelia.messaging.presentation.extensions.toErrorView
import obsaro.pc.bralelia.messaging.presentation.model.ErrorViewChat
import obsaro.pc.bralelia.network.Result

abstract class ChatBaseViewModel<StateType: Any, ParamsType, ResultType>(
    val initialState: StateType,
    val loaderParams: ParamsType,
    private val dataLoaderUseCase: DataLoaderUseCase<ParamsType, ResultType>? = null,
): BaseViewModel(), KoinComponent {

    val commandsLiveData = SingleLiveEvent<SingleEvent<BaseSingleEventCommands>>()
    val liveDataStateChat = MediatorLiveData<ChatBaseState<StateType>>()
    /**
     * Kept private so callers only change the list through setUiViewListState; observers get it
     * read-only from getUiViewsLiveData.
     */
    private val mutableUiViews = MutableLiveData<List<ChatBaseUiView>>()

    /**
     * The non-null assertion holds because init sets a value before anything reads it, and every
     * later write copies the current value.
     */
    val baseState: ChatBaseState<StateType>
        get() = liveDataStateChat.value!!
    val state: StateType
        get() = baseState.state
    val uiViews: List<ChatBaseUiView>
        get() = mutableUiViews.value!!

    /**
     * Both holders must be seeded before fetchData, because fetchData and its callbacks read
     * baseState and uiViews. Without a loader, isRefreshing stays true from here, since fetchData
     * then does nothing.
     */
    init {
        mutableUiViews.value = listOf()
        liveDataStateChat.value = ChatBaseState(
            state = initialState,
            isRefreshing = true,
            isLoadingMore = false
        )
        fetchData(refreshing = true)
    }

    open fun defaultUiViews(): List<ChatBaseUiView> = listOf()

    /**
     * Returning null means there is no further page, so loadMoreData stops without setting
     * isLoadingMore.
     */
    open suspend fun loadMoreParams(): ParamsType? = null

    open suspend fun onLoadMoreSuccess(data: ResultType) {}

    open suspend fun resultToUiViews(data: ResultType): List<ChatBaseUiView> = listOf()

    /**
     * Shows an error view only when nothing is displayed yet. An empty list becomes the single
     * view from toErrorView, while existing views are kept and only isRefreshing is cleared.
     */
    suspend fun onFetchDataFailure(error: Result.Error): Unit = coroutineScope {
        val views = if (uiViews.isEmpty()) listOf(error.toErrorView()) else null
        liveDataStateChat.value = baseState.copy(
            isRefreshing = false
        )
        views?.let { setUiViewListState(it) }
    }

    fun getStateLiveData(): LiveData<ChatBaseState<StateType>> = liveDataStateChat

    fun getUiViewsLiveData(): LiveData<List<ChatBaseUiView>> = mutableUiViews

    fun <T: BaseSingleEventCommands> fireCommand(command: T) {
        commandsLiveData.value = SingleEvent(command)
    }

    fun setBaseState(func: (ChatBaseState<StateType>) -> ChatBaseState<StateType>) {
        liveDataStateChat.value = func.invoke(baseState)
    }

    fun setState(func: (StateType) -> StateType) {
        // Reads the state once so that the copy and the value passed to func come from the same
        // snapshot.
        val baseState = baseState
        liveDataStateChat.value = baseState.copy(
            state = func.invoke(baseState.state)
        )
    }

    fun setUiViewListState(list: List<ChatBaseUiView>) {
        mutableUiViews.value = list
    }

    /**
     * Does nothing when no loader was given. The refreshing argument is written first so observers
     * see the flag before the request starts.
     */
    fun fetchData(refreshing: Boolean) {
        dataLoaderUseCase?.let { useCase ->
            liveDataStateChat.value = baseState.copy(isRefreshing = refreshing)
            val loaderParams = loaderParams
            useCase.invoke(
                scope = viewModelScope,
                params = loaderParams,
                onSuccess = {
                    liveDataStateChat.value = baseState.copy(isRefreshing = false)
                    val views = resultToUiViews(it)
                    setUiViewListState(
                        if (views.isEmpty() && uiViews.isEmpty()) {
                            // The empty-state placeholder appears only when both the new result
                            // and the current list are empty. If the new views are empty but two
                            // items are shown, the list is replaced by the empty result.
                            listOf(
                                ErrorViewChat(
                                    image = R.drawable.ic_empty_chats,
                                    title = R.string.empty_results_conversation_title,
                                    subtitle = R.string.empty_results_conversation_subtitle
                                )
                            )
                        } else {
                            views
                        }
                    )
                },
                onFailure = ::onFetchDataFailure
            )
        }
    }

    open fun loadMoreData() {
        viewModelScope.launch {
            dataLoaderUseCase?.let {
                // Runs inside a coroutine because loadMoreParams is a suspend function.
                val loadMoreParams = loadMoreParams() ?: return@launch
                liveDataStateChat.value = baseState.copy(
                    isLoadingMore = true
                )
                // On success, onLoadMoreSuccess runs before conversion, then the page's views are
                // appended: ten shown plus five converted gives fifteen. A failure only clears
                // isLoadingMore and keeps the list.
                it.invoke(
                    scope = viewModelScope,
                    params = loadMoreParams,
                    onSuccess = { data ->
                        liveDataStateChat.value = baseState.copy(
                            isLoadingMore = false
                        )
                        onLoadMoreSuccess(data)
                        setUiViewListState(uiViews + resultToUiViews(data))
                    },
                    onFailure = {
                        liveDataStateChat.value = baseState.copy(isLoadingMore = false)
                    }
                )
            }
        }
    }
}
