/*
 * Models a list item that shows a number with a label. The label is the custom text when it is not
 * blank, or else the title. The item's key comes from the number cut down to a Long, while content
 * checks and change payloads look only at the text.
 */
package obsaro.pc.bralelia.live.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.extensions.empty

class NumberTextUiEntity(title: String = String.empty(), spanSize: Int = 6, private val text: String = String.empty(),
                         val value: Number) : BaseUiEntity(title, spanSize, false, false) {
    override val supportPayload = true

    /**
     * For example, text "  " with title "Posts" shows "Posts".
     */
    fun getTextToShow() = if (text.isNotBlank()) text else title

    override val itemViewType get() = 71

    override fun isTheSameAs(other: BaseUiEntity) = other is NumberTextUiEntity && text == other.text

    override fun equals(other: Any?) = other is NumberTextUiEntity && title == other.title && text == other.text

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    /**
     * toLong() truncates the value, so 12.9 gives the key "12", and values that differ only in
     * their fraction share a key.
     */
    override val identifier: String get() = value.toLong().toString()

    /**
     * Adds VALUE_CHANGED only when text differs, and returns an empty set otherwise.
     */
    override fun getChangePayload(other: BaseUiEntity): Set<String> = if (other is NumberTextUiEntity) mutableSetOf<String>().apply {
        if (text != other.text) add(VALUE_CHANGED)
    } else super.getChangePayload(other)

    companion object {
        const val VALUE_CHANGED = "NAME_CHANGED"
    }
}
