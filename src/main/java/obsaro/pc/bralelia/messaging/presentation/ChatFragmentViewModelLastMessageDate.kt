/*
 * Gives the newest chat item's date, or now when there are none.
 */
package obsaro.pc.bralelia.messaging.presentation

internal fun ChatFragmentViewModel.lastMessageDate(): Long {
    return chatDataState.chatItems.maxByOrNull { it.date }?.date ?: System.currentTimeMillis()
}
