package obsaro.pc.bralelia.messaging.presentation

import android.media.MediaPlayer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obsaro.pc.bralelia.common.presentation.extensions.ChildEvent
import obsaro.pc.bralelia.consultations.domain.model.FirebaseUser
import obsaro.pc.bralelia.consultations.domain.usecase.ShowChatsNotificationsUseCase
import obsaro.pc.bralelia.messaging.ChatConfig
import obsaro.pc.bralelia.messaging.base.ChatBaseUiView
import obsaro.pc.bralelia.messaging.base.ChatBaseViewModel
import obsaro.pc.bralelia.messaging.data.sealed.InitializationState
import obsaro.pc.bralelia.messaging.domain.ChatItem
import obsaro.pc.bralelia.messaging.domain.SendingStatus
import obsaro.pc.bralelia.messaging.domain.repository.FirebaseChatRepository
import obsaro.pc.bralelia.messaging.domain.usecase.ChatItemsLoaderParams
import obsaro.pc.bralelia.messaging.domain.usecase.ChatItemsLoaderUseCase
import obsaro.pc.bralelia.messaging.domain.usecase.ChatPreInitResult
import obsaro.pc.bralelia.messaging.domain.usecase.ChatPreInitUseCase
import obsaro.pc.bralelia.messaging.domain.usecase.ChatPreInitUseCaseParams
import obsaro.pc.bralelia.messaging.domain.usecase.ClearChatNotificationUseCase
import obsaro.pc.bralelia.messaging.domain.usecase.ClearChatNotificationUseCaseParams
import obsaro.pc.bralelia.messaging.domain.usecase.EndMessageParams
import obsaro.pc.bralelia.messaging.domain.usecase.EndMessageUseCase
import obsaro.pc.bralelia.messaging.domain.usecase.SendChatMessageApiParams
import obsaro.pc.bralelia.messaging.domain.usecase.SendChatMessageApiUseCase
import obsaro.pc.bralelia.messaging.presentation.model.ChatCommands
import obsaro.pc.bralelia.messaging.presentation.model.ChatDataState
import obsaro.pc.bralelia.messaging.presentation.model.ChatUIState
import obsaro.pc.bralelia.messaging.presentation.model.ChatUser
import obsaro.pc.bralelia.messaging.presentation.usecase.GetCallUserChatUseCase
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.utils.session.Session
import obsaro.pc.bralelia.voip.domain.model.CallUserDataEntity

/**
 * One conversation with [userId]. The other user and the last deletion date come first, then the
 * first page of messages, then the live Firebase flows (new messages, the other user, and who
 * opened the current question).
 */
class ChatFragmentViewModel(
    userId: String,
    fromProfile: Boolean,
    chatPreInitUseCase: ChatPreInitUseCase,
    private val clearChatNotificationUseCase: ClearChatNotificationUseCase,
    private val showChatsNotificationsUseCase: ShowChatsNotificationsUseCase,
    private val chatItemsLoaderUseCase: ChatItemsLoaderUseCase,
    private val getCallUserChatUseCase: GetCallUserChatUseCase
) : ChatBaseViewModel<ChatUIState, ChatItemsLoaderParams?, List<ChatItem>>(ChatUIState(), null) {

    internal var chatDataState = ChatDataState(fromProfile = fromProfile, user = ChatUser(userId))

    private var firebaseFlows: Job? = null

    /**
     * The voice notes' players by message id: a rebuilt list finds its note's player here, and the
     * players still open are released when the chat closes.
     */
    internal val voicePlayers = mutableMapOf<String, MediaPlayer>()

    init {
        chatPreInitUseCase(
            ChatPreInitUseCaseParams(userId),
            onSuccess = { ChatPreInitHandler(this)(it) },
            onFailure = { ChatPreInitFailureHandler(this)(it) },
            scope = viewModelScope
        )
    }

    internal fun getInitialChatItems(result: ChatPreInitResult) {
        chatDataState = chatDataState.copy(user = result.chatUser, lastDeletedDate = result.lastDeletedDate)
        setState { it.copy(toolbarTitle = result.chatUser.fullName) }
        chatItemsLoaderUseCase(
            scope = viewModelScope,
            params = ChatItemsLoaderParams(result.chatUser.userId, result.lastDeletedDate),
            onSuccess = { ChatInitialItemsHandler(this)(it) },
            onFailure = { ChatInitialFailureHandler(this)(it) }
        )
    }

    internal suspend fun onInitialItemsSuccess(list: List<ChatItem>) {
        chatDataState = chatDataState.copy(chatItems = list.filterIgnoredItems())
        updateViews()
        onInitialItemsSuccessScroll(lastMessageDate())
    }

    /**
     * The other user's details are fetched once more for the flows that compare against them.
     */
    internal fun startFirebaseFlows(userId: String, date: Long) {
        getCallUserChatUseCase(
            GetCallUserChatUseCase.Params(userId),
            onSuccess = { response ->
                val entity = response.toDomain()
                setState { it.copy(toolbarImageUrl = entity.profilePicture) }
                val repository = getKoin().get<FirebaseChatRepository>()
                firebaseFlows?.cancel()
                firebaseFlows = viewModelScope.launch {
                    launch { collectNewMessages(repository, this@ChatFragmentViewModel, date) }
                    launch { collectUserChanges(repository, userId, this@ChatFragmentViewModel, entity) }
                    launch { collectInitializationChanges(repository, userId, this@ChatFragmentViewModel, entity) }
                }
            },
            onFailure = ::onFetchDataFailure,
            scope = viewModelScope
        )
    }

    override suspend fun resultToUiViews(data: List<ChatItem>): List<ChatBaseUiView> =
        mapToUiViews(addDateSeparatorsAndDisclaimer(data, this), this)

    /**
     * Older messages are asked for by date, so the base loader, which only knows fixed params, is
     * not used.
     */
    override fun loadMoreData() {
        val params = loadMoreDataParams() ?: return
        if (baseState.isLoadingMore) return
        liveDataStateChat.value = baseState.copy(isLoadingMore = true)
        viewModelScope.launch { updateViews() }
        chatItemsLoaderUseCase(
            scope = viewModelScope,
            params = params,
            onSuccess = { loadMoreDataUpdate(this, it) },
            onFailure = { onMoreDataFailure(this, it) }
        )
    }

    /**
     * While this chat is shown its notifications are cleared and new ones are not posted.
     */
    override fun onResume() {
        super.onResume()
        Session.currentConversationId = chatDataState.chatKey
        clearChatNotificationUseCase(
            ClearChatNotificationUseCaseParams(listOf(chatDataState.chatKey)),
            onSuccess = { showChatsNotificationsUseCase(None, viewModelScope) },
            scope = viewModelScope
        )
    }

    override fun onPause() {
        if (Session.currentConversationId == chatDataState.chatKey) Session.currentConversationId = ""
        super.onPause()
    }

    override fun onCleared() {
        if (Session.currentConversationId == chatDataState.chatKey) Session.currentConversationId = ""
        voicePlayers.values.forEach { it.release() }
        super.onCleared()
    }

    /**
     * No question open: the first message opens one. The other user opened it: this user answers.
     * The support chat never opens questions.
     */
    internal fun canAddDisclaimer(): Boolean = !chatDataState.user.isSupport

    fun shouldShowConfirmationDialog(): Boolean =
        !chatDataState.user.isSupport && chatDataState.initialization == InitializationState.None

    fun shouldShowIsFinalAnswer(): Boolean = chatDataState.initialization == InitializationState.Him

    /**
     * Opening a question costs the other user's chat rate; a final answer earns this user's own
     * rate. Everything else is free.
     */
    fun getChatMessageCost(isFinalAnswer: Boolean): Float = when {
        chatDataState.user.isSupport -> 0f
        isFinalAnswer -> chatDataState.me.chat?.rate ?: 0f
        chatDataState.initialization == InitializationState.None -> chatDataState.user.chatRate
        else -> 0f
    }

    fun sendTextMessage(text: String, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        viewModelScope.launch { sendTextMessage(text, onSuccess, onFailure, this@ChatFragmentViewModel) }
    }

    fun sendPicture(imagePath: String, onSuccess: (() -> Unit)? = null) {
        if (!state.initialized) return
        viewModelScope.launch {
            val localTimeMs = System.currentTimeMillis()
            val tempItem = ChatItem.Image(
                null,
                chatDataState.me.id,
                imagePath,
                sendingStatus = SendingStatus.InProgress,
                date = localTimeMs,
                localTimeMs = localTimeMs
            )
            addItemToBottomAndAppendQuestionOpeningIfNeeded(tempItem)
            sendMessage("", getChatMessageCost(false), ChatConfig.MessageType.IMAGE, imagePath, localTimeMs, onSuccess, null)
        }
    }

    internal fun sendMessage(
        message: String,
        cost: Float,
        type: String,
        imagePath: String,
        localTimeMs: Long,
        onSuccess: (() -> Unit)?,
        onFailure: (() -> Unit)?
    ) {
        getKoin().get<SendChatMessageApiUseCase>()(
            SendChatMessageApiParams(imagePath, type, message, cost, chatDataState.user.userId, localTimeMs),
            onSuccess = { sendMessageSuccess(localTimeMs, onSuccess, this) },
            onFailure = { sendMessageFailure(localTimeMs, onFailure, it, this) },
            scope = viewModelScope
        )
    }

    internal suspend fun updateMessageStatus(localTimeMs: Long, status: SendingStatus) {
        chatDataState = chatDataState.copy(chatItems = itemsWithMessageStatus(localTimeMs, status))
        updateViews()
    }

    internal suspend fun addItemToBottomAndAppendQuestionOpeningIfNeeded(item: ChatItem) {
        chatDataState = chatDataState.copy(chatItems = addItemToBottomWithQuestionOpening(this, item))
        updateViews()
        fireCommand(ChatCommands.ScrollToBottom(true, 50L))
    }

    fun endMessage(status: ChatConfig.Status) {
        getKoin().get<EndMessageUseCase>()(
            EndMessageParams(chatDataState.chatKey, status.status, System.currentTimeMillis()),
            onFailure = { handleEndMessageError(it) },
            scope = viewModelScope
        )
    }

    /**
     * A send may fail because the other user's rate changed; their details are read again.
     */
    fun updateCurUserInfo() {
        getCallUserChatUseCase(
            GetCallUserChatUseCase.Params(chatDataState.user.userId),
            onSuccess = { response ->
                val entity = response.toDomain()
                chatDataState = chatDataState.copy(
                    user = chatDataState.user.copy(fullName = entity.fullName, chatRate = entity.chatRate)
                )
            },
            scope = viewModelScope
        )
    }

    /**
     * Opened from that user's profile, the chat just closes to go back to it.
     */
    fun onUserImageClicked() {
        if (chatDataState.fromProfile) fireCommand(ChatCommands.Finish)
        else fireCommand(ChatCommands.NavigateToUserProfile(chatDataState.user.userId))
    }
}

/**
 * The first message while no question is open also opens one.
 */
internal fun appendQuestionOpeningIfNeeded(item: ChatItem, model: ChatFragmentViewModel): List<ChatItem> =
    if (model.chatDataState.initialization == InitializationState.None && !model.chatDataState.user.isSupport) {
        listOf(ChatItem.QuestionOpening(item.date, model.chatDataState.me.id, item.localTimeMs), item)
    } else {
        listOf(item)
    }

/**
 * An item from the server replaces the one shown for it, found by id or, for one sent from here,
 * by kind and local time; any other item is appended.
 */
internal suspend fun onChatItemAddedFromFlow(model: ChatFragmentViewModel, event: ChildEvent<ChatItem>) {
    val item = when (event) {
        is ChildEvent.ChildAdded -> event.value
        is ChildEvent.ChildChanged -> event.value
        else -> return
    }
    if (item is ChatItem.Ignore) return
    val items = model.chatDataState.chatItems
    val index = items.indexOfFirst {
        it.id == item.id || (it.localTimeMs == item.localTimeMs && it::class == item::class)
    }
    if (index >= 0) items[index] = item else items.add(item)
    model.chatDataState = model.chatDataState.copy(chatItems = items)
    model.updateViews()
    model.fireCommand(ChatCommands.ScrollToBottom(true, 50L))
}

internal fun onUserChanged(model: ChatFragmentViewModel, entity: CallUserDataEntity, user: FirebaseUser) {
    val chatUser = model.chatDataState.user.copy(
        fullName = user.fullName ?: entity.fullName,
        chatRate = user.chatRate
    )
    model.chatDataState = model.chatDataState.copy(user = chatUser)
    model.setState {
        it.copy(toolbarTitle = chatUser.fullName, toolbarImageUrl = user.picture ?: entity.profilePicture)
    }
}

/**
 * Sending is allowed once it is known who, if anyone, opened the current question; the chip
 * shows while a question is open.
 */
internal fun onInitializationChanged(
    model: ChatFragmentViewModel,
    entity: CallUserDataEntity,
    state: InitializationState
) {
    model.chatDataState = model.chatDataState.copy(initialization = state)
    model.setState {
        it.copy(
            initialized = state != InitializationState.Initializing,
            cancelBtnVisible = state == InitializationState.Me || state == InitializationState.Him
        )
    }
}
