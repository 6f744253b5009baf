/*
 * Models one withdrawal option as a list row. It opts into partial rebinds: getChangePayload
 * reports which visible fields differ, so the holder can update only those.
 */
package obsaro.pc.bralelia.finances.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.extensions.empty

class WithdrawalSolutionUiEntity(
    val id: String = String.empty(),
    val imageUrl: String = String.empty(),
    override val title: String = String.empty(),
    val subtitle: String = String.empty(),
    val providerName: String = String.empty()
) :
    BaseUiEntity(title, fullWidth = false, fullHeight = false) {

    override val identifier: String
        get() = id

    /**
     * Turning this on allows getChangePayload's keys to be used for partial updates.
     */
    override val supportPayload = true

    /**
     * Only the presentation fields are compared, so the id takes no part in the content match.
     */
    override fun isTheSameAs(other: BaseUiEntity): Boolean {
        return when (other) {
            !is WithdrawalSolutionUiEntity -> {
                false
            }
            else -> {
                (subtitle == other.subtitle &&
                        providerName == other.providerName &&
                        title == other.title &&
                        imageUrl == other.imageUrl &&
                        providerName == other.providerName
                        )
            }
        }
    }

    /**
     * Builds the set of changed-field keys. Other row types fall back to super. A providerName
     * change adds no key. For example, if only subtitle and imageUrl differ, the result is
     * {SUBTITLE_CHANGED, IMAGE_CHANGED}. If none of the three fields differ, the set is empty.
     */
    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        if (other !is WithdrawalSolutionUiEntity) return super.getChangePayload(other)

        val diff = mutableSetOf<String>()

        if (title != other.title) {
            diff.add(TITLE_CHANGED)
        }

        if (subtitle != other.subtitle) {
            diff.add(SUBTITLE_CHANGED)
        }

        if (imageUrl != other.imageUrl) {
            diff.add(IMAGE_CHANGED)
        }

        return diff
    }

    /**
     * The fixed view type 82 is shared by every withdrawal row.
     */
    override val itemViewType: Int get() {
        return 82
    }

    companion object {
        const val TITLE_CHANGED = "TITLE_CHANGED"
        const val SUBTITLE_CHANGED = "SUBTITLE_CHANGED"
        const val IMAGE_CHANGED = "IMAGE_CHANGED"
    }
}
