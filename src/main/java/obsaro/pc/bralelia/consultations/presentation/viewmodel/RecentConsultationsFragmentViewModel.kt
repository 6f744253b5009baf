/*
 * Keeps the screen state for a list of recent consultations of one `type`, chosen when the view
 * model is built. An empty type sends a Finish command. "plain/text" observes locally stored
 * chats, and any other type observes stored calls of that type. Each database emission is mapped
 * off the main thread into `state` through the mediator. Remote fetches only insert into the
 * database and set flags, and the resulting emission is what refreshes the list. After a fetch
 * settles, `listenForNewData` hands the view a Firebase `Query` through the one-shot `commands`
 * stream.
 */
package obsaro.pc.bralelia.consultations.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.qualifier.named
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.models.EmptyLayoutUiEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.base.presentation.model.SingleLiveEvent
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseViewModel
import obsaro.pc.bralelia.common.presentation.extensions.addEmptyLayout
import obsaro.pc.bralelia.common.presentation.extensions.addLoader
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.removeExtraUiEntities
import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent
import obsaro.pc.bralelia.consultations.data.model.RecentChatUiEntity
import obsaro.pc.bralelia.consultations.data.model.RecentEntity
import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.consultations.domain.usecase.DeleteConsultationsUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.GetRefQueryNewConsultationsUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.GetSpecificTypeConsultationsUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.InsertRecentConsultationSnapshotUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.InsertRecentConversationsUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.PokeUserUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.ShowChatsNotificationsUseCase
import obsaro.pc.bralelia.messaging.domain.usecase.ClearChatNotificationUseCase
import obsaro.pc.bralelia.messaging.domain.usecase.ClearChatNotificationUseCaseParams
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.None

class RecentConsultationsFragmentViewModel(
    val type: String,
    private val getSpecificTypeConsultationsUseCase: GetSpecificTypeConsultationsUseCase,
    private val getRefQueryNewConsultationsUseCase: GetRefQueryNewConsultationsUseCase,
    private val deleteConsultationsUseCase: DeleteConsultationsUseCase,
    private val clearChatNotificationUseCase: ClearChatNotificationUseCase,
    private val showChatsNotificationsUseCase: ShowChatsNotificationsUseCase,
    consultationsRepository: ConsultationsRepository
) : BaseViewModel() {

    /**
     * Every read goes through `getCurrentStateValue`, which copies `state.value!!`, so `init`
     * gives it a `State()` before any source or fetch can read it.
     */
    private val state = MediatorLiveData<State>()
    /**
     * Each command is wrapped in `SingleEvent` so a resubscribing observer does not handle it
     * twice.
     */
    private val commands = SingleLiveEvent<SingleEvent<Command>>()
    /**
     * Held only for the chat branch, so each new chat emission can cancel the mapping still
     * running for the previous one.
     */
    private var chatsMappingJob: Job? = null

    /**
     * Rebuilt from `type` on every access rather than cached.
     */
    override val emptyLayoutModel: EmptyLayoutUiEntity get() = EmptyLayoutUiEntity.generate(type)

    init {
        state.value = State()

        when (type) {
            String.empty() -> {
                // No database source is added for an empty type, but `fetchInitialData` below
                // still runs.
                commands.value = SingleEvent(Command.Finish)
            }
            "plain/text" -> {
                state.addSource(consultationsRepository.getRecentChatsObjectBoxLiveData()) {
                    // Cancelling first means an older, slower mapping cannot finish after a newer
                    // one and overwrite `state` with outdated rows.
                    chatsMappingJob?.cancel()
                    chatsMappingJob = viewModelScope.launch {
                        // Mapping runs on `Dispatchers.Default`, and `mapNotNull` drops every row
                        // whose cell model comes back null.
                        val list = withContext(Dispatchers.Default){
                            it.mapNotNull {
                                it.toRecentChatCellModel()
                            }
                        }
                        onLiveDataChanged(list)

                    }
                }
            }
            else -> {
                // The calls source is filtered by `type` itself, so "voice/call" and "video/call"
                // each observe their own rows.
                state.addSource(consultationsRepository.getRecentCallsObjectBoxLiveData(type)) {
                    viewModelScope.launch {
                        val list = withContext(Dispatchers.Default) {
                            it.mapNotNull {
                                it.toRecentCallCellModel()
                            }
                        }
                        onLiveDataChanged(list)

                    }
                }
            }
        }

        fetchInitialData()
    }

    private fun clearNotifications(chatKeys: List<String>) {
        val params = ClearChatNotificationUseCaseParams(chatKeys)
        // Notifications are shown again only after clearing succeeds, through
        // `showChatsNotificationsUseCase` in the same scope.
        clearChatNotificationUseCase(params, onSuccess = {
            showChatsNotificationsUseCase(None, viewModelScope)
        }, scope = viewModelScope)
    }

    /**
     * Fetches the consultations of this type after a short delay
     */
    private fun fetchInitialData() {
        viewModelScope.launch {
            // The first fetch waits 500 ms after construction.
            delay(500)
            // On success the current `isLoadingMore` is passed through, so a load-more started
            // during the delay keeps its flag. On failure the state is still marked loaded and
            // listening starts, so the screen does not wait forever.
            getSpecificTypeConsultationsUseCase(GetSpecificTypeConsultationsUseCase.Params(type),
                    onSuccess = { insertConversationsAndUpdateFirebaseUsersInDb(it, getCurrentStateValue().isLoadingMore) },
                    onFailure = {
                        state.value = getCurrentStateValue().copy(initialDataLoaded = true)
                        listenForNewData()
                    },
                    scope = viewModelScope
            )
        }
    }

    /**
     * Whenever a new value from local DB triggers onChanged
     */
    private suspend fun <T : BaseUiEntity> onLiveDataChanged(dbList: List<T>) {
        // Applies the loader and de-duplication before the empty layout is decided.
        val list = filterListToRender(dbList)
        // Before the first fetch settles, the empty layout is not appended, so an empty database
        // is not presented as "no consultations" while data is still coming.
        val updatedList = if (initialDataLoaded())
            list.addEmptyLayout(emptyLayoutModel) else list
        // `LiveData.setValue` must run on the main thread, so the state is written back there
        // after the background work.
        withContext(Dispatchers.Main){
            state.value = getCurrentStateValue().copy(list = updatedList)
        }
    }

    /**
     * In case when there's more new results (newer than latest result) listen for them.
     */
    fun listenForNewData() {
        viewModelScope.launch {
            delay(250)
            // Checked after the 250 ms delay. If the first load has not settled yet, no query is
            // requested, and the call in `insertConversationsAndUpdateFirebaseUsersInDb` or the
            // `fetchInitialData` failure path triggers it later.
            if (initialDataLoaded())
                getRefQueryNewConsultationsUseCase(params = type,
                        onSuccess = {
                            commands.value = SingleEvent(Command.QueryReady(it))
                        },
                        scope = viewModelScope)
        }
    }

    /**
     * Returns a copy of the current state
     */
    internal fun getCurrentStateValue(): State = state.value!!.copy()

    fun loadMoreData() {
        // Appends a loader to the current list and sets `isLoadingMore` before the request starts,
        // so `filterListToRender` keeps adding the loader to any emission that arrives meanwhile.
        val addLoader = getCurrentStateValue().list.addLoader()
            state.value = getCurrentStateValue().copy(list = addLoader, isLoadingMore = true)
            // On success `false` is passed, so `isLoadingMore` is cleared once the insert
            // completes. On failure the loader and other extra entities are stripped directly.
            getSpecificTypeConsultationsUseCase(GetSpecificTypeConsultationsUseCase.Params(type),
                    onSuccess = { insertConversationsAndUpdateFirebaseUsersInDb(it, false) },
                    onFailure = {
                        state.value = getCurrentStateValue().copy(
                                isLoadingMore = false,
                                list = getCurrentStateValue().list.removeExtraUiEntities()
                        )
                    },
                    scope = viewModelScope)
    }

    fun insertNewDataSnapshot(dataSnapshot: DataSnapshot) {
        // A snapshot without a key is ignored. Otherwise the insert use case comes from a Koin
        // scope keyed by the conversation key, and `getOrCreateScope` reuses that scope for
        // repeated snapshots of the same conversation.
        dataSnapshot.key?.let { conversationKey ->
            getKoin().getOrCreateScope(conversationKey, named("conversation_local_db_session"))
                    .get<InsertRecentConsultationSnapshotUseCase>().invoke(
                    InsertRecentConsultationSnapshotUseCase.Params(dataSnapshot, type),
                    scope = viewModelScope
            )
        }
    }

    fun deleteConversationsFirebase(selectedIds: List<String>) {
        // `isDeleting` stays true until the delete use case reports completion.
        state.value = getCurrentStateValue().copy(isDeleting = true)
        // onCompleted runs whatever the outcome. It clears isDeleting, waits 250 ms, then reloads
        // through loadMoreData, which shows the loader again.
        deleteConsultationsUseCase(params = DeleteConsultationsUseCase.Params(type, selectedIds),
                onSuccess = ::clearNotifications,
                onCompleted = {
                    state.value = getCurrentStateValue().copy(isDeleting = false)
                    delay(250)
                    loadMoreData()
                },
                scope = viewModelScope)

    }

    /**
     * Inserts the conversations, then updates the state and listens for new data
     */
    private fun insertConversationsAndUpdateFirebaseUsersInDb(list: List<RecentEntity>, isLoadingMore: Boolean) {
        // onCompleted runs even if the insert fails. For an empty result, extra entities are removed
        // and only the empty layout is shown if nothing remains. Otherwise the database emission
        // updates the list and only the flags change here.
        getKoin().get<InsertRecentConversationsUseCase>().invoke(params = InsertRecentConversationsUseCase.Params(list),
                scope = viewModelScope,
                onCompleted = {
                    val uiList = this.getCurrentStateValue().list.removeExtraUiEntities()
                    if (list.isEmpty()) {
                        // For example, if the fetch returned nothing and the current list holds
                        // only a loader, `uiList` is empty and the list becomes just
                        // `[emptyLayoutModel]`. If stored rows remain, they are kept without the
                        // loader.
                        state.value = getCurrentStateValue().copy(
                                list = if (uiList.isEmpty()) listOf(emptyLayoutModel) else uiList,
                                isLoadingMore = isLoadingMore,
                                initialDataLoaded = true)
                    } else state.value = getCurrentStateValue().copy(isLoadingMore = isLoadingMore,
                            initialDataLoaded = true)
                    listenForNewData()
                })

    }

    /**
     * Unknown types fall back to the generic consultations title.
     */
    fun getScreenTitleRes(): Int = when (type) {
        "plain/text" -> R.string.screen_title_chats
        "voice/call" -> R.string.screen_title_voice_calls
        "video/call" -> R.string.screen_title_video_calls
        else -> R.string.consultations
    }

    /**
     * Reads a copy of the state, so it reflects the last value written to `state`.
     */
    fun initialDataLoaded(): Boolean = getCurrentStateValue().initialDataLoaded

    private suspend fun <T: BaseUiEntity>filterListToRender(dbList: List<T>): List<BaseUiEntity> {
        // Runs on `Dispatchers.Default` because `distinctBy` walks the whole list.
        return withContext(Dispatchers.Default) {
            var currentConversationList: List<BaseUiEntity> = dbList

            currentConversationList =
                if (getCurrentStateValue().isLoadingMore)
                    // The loader is re-added on each emission while loading more, because a fresh
                    // database list would otherwise drop it.
                    currentConversationList.addLoader()
                    else currentConversationList

            // `distinctBy` keeps the first entity for each `identifier`, so duplicate rows
            // collapse into one cell.
            currentConversationList.distinctBy { it.identifier }
        }
    }

    fun getStateLiveData(): MediatorLiveData<State> = state

    fun getCommandsLiveData(): SingleLiveEvent<SingleEvent<Command>> = commands

    /**
     * `QueryReady` carries the Firebase query for newer items. `OpenChat` and `Finish` ask the
     * view to navigate.
     */
    sealed class Command {
        class QueryReady(val query: Query) : Command()
        class OpenChat(val otherUserId: String, val userFullName: String) : Command()
        object Finish : Command()
    }

    /**
     * Holds various states to know what state the View is
     */
    data class State(
            val list: List<BaseUiEntity> = listOf(),
            val isLoadingMore: Boolean = false,
            val isDeleting: Boolean = false,
            val initialDataLoaded: Boolean = false
    )

    fun onChatCellClicked(recentChatUiModel: RecentChatUiEntity) {
        /**
         * Cells open a chat only on the chat screen. For call types the click emits nothing.
         */
        if ("plain/text" == type) {
            commands.value = SingleEvent(Command.OpenChat(otherUserId = recentChatUiModel.otherUserId,
                    userFullName = recentChatUiModel.userFullName))
        }
    }

    fun pokeUser(userId: String, callId: String) {
        // The analytics event is fired before the poke request, with `userId` passed alongside it.
        fireServerEvent(Analytics.Event.Poke.PokePressed(), userId)
        // This local `type` shadows the property. "plain/text" maps to "chat", "video/call" to
        // "video", and every other type, including "voice/call", maps to "voice".
        val type = when (type) {
            "plain/text" -> "chat"
            "video/call" -> "video"
            else -> "voice"
        }
        // The poke use case is resolved from Koin on each call and runs in `viewModelScope`.
        getKoin().get<PokeUserUseCase>().invoke(params = PokeUserUseCase.Param(userId = userId,
                callId = callId,
                recentType = type),
                scope = viewModelScope)
    }
}
