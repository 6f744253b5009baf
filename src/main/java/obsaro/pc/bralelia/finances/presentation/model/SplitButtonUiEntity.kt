/*
 * Models a split button list item with left and right text, a minutes value and top padding. It is
 * not Parcelable. Its identifier comes from minutes. getChangePayload collapses any field
 * difference into one VALUE_CHANGED key. isTheSameAs, equals and hashCode each read a different
 * set of fields, so a change to one field can affect some of these checks and not others.
 */
package obsaro.pc.bralelia.finances.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.extensions.empty

/**
 * spanSize is passed to the base class and is not stored here as a property.
 */
class SplitButtonUiEntity(
    override val title: String = String.empty(),
    val leftText: String = String.empty(),
    val rightText: String = String.empty(),
    val minutes: Int = 0,
    val topPadding: Int = 0,
    spanSize: Int = 6,
    val text: String = String.empty()
) : BaseUiEntity(title, spanSize, false, false, true) {

    override val supportPayload = true

    /**
     * Identity is minutes as text, e.g. 15 gives "15", so two buttons with equal minutes share an
     * identifier.
     */
    override val identifier: String
        get() = minutes.toString()

    override val itemViewType: Int get() {
        return 89
    }

    /**
     * Since every branch adds the same key, any number of differing fields yields at most one
     * entry. For example, a new leftText and topPadding give {VALUE_CHANGED}. The title is not
     * checked.
     */
    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        return if (other !is SplitButtonUiEntity) {
            super.getChangePayload(other)
        } else {
            val set = mutableSetOf<String>()

            if (this.text != other.text) {
                set.add(VALUE_CHANGED)
            }
            if (this.text != other.text) {
                set.add(VALUE_CHANGED)
            }
            if (this.leftText != other.leftText) {
                set.add(VALUE_CHANGED)
            }
            if (this.rightText != other.rightText) {
                set.add(VALUE_CHANGED)
            }
            if (this.minutes != other.minutes) {
                set.add(VALUE_CHANGED)
            }
            if (this.topPadding != other.topPadding) {
                set.add(VALUE_CHANGED)
            }

            set
        }
    }

    /**
     * title and topPadding are not compared, so a padding-only change still counts as the same
     * content.
     */
    override fun isTheSameAs(other: BaseUiEntity): Boolean =
        other is SplitButtonUiEntity &&
            text == other.text &&
            rightText == other.rightText &&
            leftText == other.leftText &&
            minutes == other.minutes

    /**
     * Unlike isTheSameAs, this also compares title and topPadding.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is SplitButtonUiEntity) {
            false
        } else {
            title == other.title &&
                text == other.text &&
                text == other.text &&
                rightText == other.rightText &&
                leftText == other.leftText &&
                minutes == other.minutes &&
                topPadding == other.topPadding
        }
    }

    /**
     * Starts from the base hash and mixes in text with the usual multiply-by-31 step.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    companion object {
        /**
         * Compare against the constant itself, because its string value differs from its name.
         */
        const val VALUE_CHANGED = "NAME_CHANGED"
    }
}
