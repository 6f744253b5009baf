package obsaro.pc.bralelia.messaging.presentation

import java.text.SimpleDateFormat
import java.util.Locale

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.messaging.domain.ChatItem

/**
 * Inserts date separators (one per distinct calendar day) and an optional disclaimer into
 * a mutable copy of [chatItems] and returns that copy.
 */
internal fun addDateSeparatorsAndDisclaimer(
    chatItems: List<ChatItem>,
    model: ChatFragmentViewModel
): List<ChatItem> {
    val list = chatItems.toMutableList()

    // Associate each distinct calendar day with the index and date of its oldest item.
    list.asSequence()
        .sortedWith(ChatItemDateDescendingComparator<ChatItem>())
        .associate {
            // Later items per day overwrite earlier ones. Separators are inserted newest day
            // first, so pending indices stay valid while the list runs oldest-first.
            SimpleDateFormat("yyyyMMdd", Locale.US).format(it.date) to
                Pair(list.indexOf(it), it.date)
        }.values
        .forEach { (index, date) ->
            list.add(index, ChatItem.Date(date))
        }

    if (model.canAddDisclaimer()) {
        // Added last so it stays at index 0, above every separator.
        list.add(0, ChatItem.Disclaimer(R.string.disclaimer_chat))
    }

    return list
}
