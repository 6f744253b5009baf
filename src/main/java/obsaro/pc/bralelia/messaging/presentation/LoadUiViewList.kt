package obsaro.pc.bralelia.messaging.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.messaging.base.ChatBaseUiView
import obsaro.pc.bralelia.messaging.domain.ChatItem

suspend fun ChatFragmentViewModel.updateViews() {
    // mapped on Default, published on the caller's (main) thread: LiveData.setValue requires it
    setUiViewListState(withContext(Dispatchers.Default) {
        resultToUiViews(chatDataState.chatItems)
    })
}

// Loads the chat items through the given source, maps them to ui views and publishes them.
suspend inline fun ChatFragmentViewModel.updateViews(crossinline load: suspend () -> List<ChatItem>) {
    // Loading runs on IO, while the mapping below stays on the caller's dispatcher.
    val items = withContext(Dispatchers.IO) { load() }

    val uiViews : List<ChatBaseUiView> = resultToUiViews(items)

    // The state is published on Main, and only after mapping has finished.
    withContext(Dispatchers.Main) {
        setUiViewListState(uiViews)
    }
}
