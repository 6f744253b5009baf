/*
 * Returns a fresh mutable list, so callers can edit it without touching the source list.
 */
package obsaro.pc.bralelia.messaging.presentation

import obsaro.pc.bralelia.messaging.domain.ChatItem

/**
 * Drops all [ChatItem.Ignore] items.
 */
internal fun List<ChatItem>.filterIgnoredItems(): MutableList<ChatItem> {
    return this
        .filter { it !is ChatItem.Ignore }
        .toMutableList()
}
