package obsaro.pc.bralelia.messaging.presentation

import obsaro.pc.bralelia.messaging.domain.ChatItem

/**
 * A comparator that sorts [ChatItem] by [ChatItem.date] in descending order.
 */
internal class ChatItemDateDescendingComparator<T> : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        // Non-ChatItem arguments throw ClassCastException.
        val bDate = (b as ChatItem).date
        val aDate = (a as ChatItem).date

        // Swapped arguments give descending order, newest date first.
        return compareValues(bDate, aDate)
    }
}
