/*
 * Bundles a screen-specific state with the refresh and load-more flags for a chat screen.
 */
package obsaro.pc.bralelia.messaging.base

data class ChatBaseState<ExtraState>(
    val state: ExtraState,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean
)
