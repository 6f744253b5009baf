/*
 * Shows the chat's ui views in a RecyclerView and diffs each new list off the main thread before
 * updating rows. A list passed to submitList goes to an AsyncListDiffer. The differ compares it
 * with the current list using the inner diff callback. It reports inserts, removals, moves and
 * changes through the inner update callback as RecyclerView notifications. Changed rows that carry
 * a payload are rebound partly through bindViewPayloads, and all other rows get a full bindView.
 * Both bind paths first wire the row's click to the item's onItemClicked.
 */
package obsaro.pc.bralelia.messaging.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import obsaro.pc.bralelia.common.presentation.extensions.inflate
import obsaro.pc.bralelia.messaging.base.ChatBaseUiView
import obsaro.pc.bralelia.messaging.presentation.viewholder.ChatViewHolder
import obsaro.pc.bralelia.messaging.presentation.viewholder.ChatViewHolderFactory
import obsaro.pc.bralelia.messaging.presentation.viewholder.DateViewHolder
import obsaro.pc.bralelia.messaging.presentation.viewholder.DisclaimerViewHolder
import obsaro.pc.bralelia.messaging.presentation.viewholder.EmptyViewHolder
import obsaro.pc.bralelia.messaging.presentation.viewholder.ErrorViewHolder
import obsaro.pc.bralelia.messaging.presentation.viewholder.ImageViewHolder
import obsaro.pc.bralelia.messaging.presentation.viewholder.LoaderViewHolder
import obsaro.pc.bralelia.messaging.presentation.viewholder.QuestionViewHolder
import obsaro.pc.bralelia.messaging.presentation.viewholder.TextMessageViewHolder
import obsaro.pc.bralelia.messaging.presentation.viewholder.VoiceMessageViewHolder

class ChatAdapter : RecyclerView.Adapter<ChatViewHolder<in ChatBaseUiView>>() {

    /**
     * Built on first use, so the inner callbacks can reach this adapter's notify methods. Item
     * counts and lookups read the list the differ has last applied, not the one most recently
     * submitted.
     */
    private val mDiffer: AsyncListDiffer<ChatBaseUiView> by lazy {
        val updateCallback = BaseAdapterListUpdateCallback()
        val diffCallback = BaseAdapterDiffCallback()
        val config = AsyncDifferConfig.Builder(diffCallback).build()
        AsyncListDiffer<ChatBaseUiView>(updateCallback, config)
    }

    private val currentList: List<ChatBaseUiView>
        get() = mDiffer.currentList

    /**
     * Returns null for a position outside the current list instead of throwing; getItemViewType
     * and the bind paths rely on that.
     */
    fun getItem(position: Int): ChatBaseUiView? = currentList.getOrNull(position)

    override fun getItemCount(): Int = currentList.size

    override fun getItemViewType(position: Int): Int {
        // Falls back to the type handled by the empty view holder
        return getItem(position)?.itemViewType ?: 10
    }

    /**
     * The diff runs asynchronously, so the new list shows through getItem only once it finishes; a
     * later submission supersedes an earlier one still being diffed.
     */
    fun submitList(list: List<ChatBaseUiView>) {
        mDiffer.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder<ChatBaseUiView> {
        val layoutRes = ChatViewHolderFactory.getLayoutResFromViewType(viewType)
        val view = parent.inflate(layoutRes)

        // The same view type that picked the layout picks the holder class; 6 and 7 both get a
        // VoiceMessageViewHolder, and any type not listed, including the fallback 10, gets an
        // EmptyViewHolder.
        return when(viewType) {
            1 -> TextMessageViewHolder(view)
            2 -> TextMessageViewHolder(view)
            8 -> DateViewHolder(view)
            3 -> ImageViewHolder(view)
            4 -> ImageViewHolder(view)
            9 -> DisclaimerViewHolder(view)
            -1 -> LoaderViewHolder(view)
            11 -> ErrorViewHolder(view)
            5 -> QuestionViewHolder(view)
            6, 7 -> VoiceMessageViewHolder(view)
            else -> EmptyViewHolder(view)
        } as ChatViewHolder<ChatBaseUiView>
    }

    /**
     * Payloads arrive when the differ reported a change carrying the Set built by
     * getChangePayload. With none, the call falls through to the full bind; otherwise only the
     * first payload is read, and if it is not a Set<String> the row is left as it is.
     */
    override fun onBindViewHolder(holder: ChatViewHolder<in ChatBaseUiView>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            return super.onBindViewHolder(holder, position, payloads)
        }

        (payloads.firstOrNull() as? Set<String>)?.let { payLoad ->
            bindClicksAnd(holder, position) { viewHolder, uiView ->
                viewHolder.bindViewPayloads(position, uiView, payLoad)
            }
        }
    }

    override fun onBindViewHolder(holder: ChatViewHolder<in ChatBaseUiView>, position: Int) {
        bindClicksAnd(holder, position) { viewHolder, uiView ->
            viewHolder.bindView(position, uiView)
        }
    }

    /**
     * Two items count as the same row when their identifiers match; only then are contents
     * compared, and a content mismatch asks getChangePayload what differs.
     */
    inner class BaseAdapterDiffCallback : DiffUtil.ItemCallback<ChatBaseUiView>() {
        override fun areContentsTheSame(oldItem: ChatBaseUiView, newItem: ChatBaseUiView) =
            oldItem.areContentsTheSame(newItem)

        override fun areItemsTheSame(oldItem: ChatBaseUiView, newItem: ChatBaseUiView): Boolean =
            oldItem.identifier == newItem.identifier

        override fun getChangePayload(oldItem: ChatBaseUiView, newItem: ChatBaseUiView): Set<String> =
            oldItem.getChangePayload(newItem)
    }

    /**
     * Forwards each range the differ reports to the matching notify call; the change payload is
     * passed through so it reaches the payload onBindViewHolder.
     */
    inner class BaseAdapterListUpdateCallback : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            notifyItemRangeChanged(position, count, payload)
        }

        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(position, count)
        }
    }

    /**
     * Replaces the row's click listener before running the bind. The listener captures the item,
     * so setting it again on every bind, payload binds included, keeps clicks pointing at the item
     * now shown. For a missing item, neither the listener nor the bind is touched.
     */
    private fun bindClicksAnd(viewHolder: ChatViewHolder<in ChatBaseUiView>, position: Int, func: (ChatViewHolder<in ChatBaseUiView>, ChatBaseUiView) -> Unit) {
        getItem(position)?.let { uiView ->
            viewHolder.itemView.setOnClickListener {
                uiView.onItemClicked?.invoke()
            }
            func(viewHolder, uiView)
        }
    }
}
