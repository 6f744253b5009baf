/*
 * A banner button list item whose identity is its raw id. It compares text, colour, span, action
 * and link for sameness, reports title, subtitle and colour changes as keys, and maps its numeric
 * action to an ItemAction.
 */
package obsaro.pc.bralelia.live.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction

class BannerButtonUiEntity(
    val id: String,
    fullWidth: Boolean,
    fullHeight: Boolean,
    title: String,
    spanSize: Int,
    val subtitle: String,
    val bgColor: String,
    val link: String,
    val action: Int
) : BaseUiEntity(title, spanSize, fullWidth, fullHeight) {

    override val supportPayload: Boolean = true

    /**
     * Only title, subtitle and bgColor produce keys, so a change to link, action or spanSize
     * returns an empty set even though isTheSameAs reports a difference.
     */
    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        return when (other) {
            is BannerButtonUiEntity -> {
                mutableSetOf<String>().apply {
                    if (other.title != title) add(TITLE_CHANGED)
                    if (other.subtitle != subtitle) add(SUBTITLE_CHANGED)
                    if (other.bgColor != bgColor) add(COLOR_CHANGED)
                }
            }

            else -> {
                super.getChangePayload(other)
            }
        }
    }

    override val identifier: String
        get() = id

    override val itemViewType: Int
        get() = 74

    /**
     * An action of 1001 maps to BuyFullBroadcast, and every other value maps to NoAction.
     */
    override val itemAction: ItemAction
        get() = when (action == 1001) {
            true -> ItemAction.BuyFullBroadcast
            else -> ItemAction.NoAction
        }

    /**
     * Unlike the payload check, this one also covers spanSize, action and link.
     */
    override fun isTheSameAs(other: BaseUiEntity): Boolean {
        return other is BannerButtonUiEntity
                && title == other.title
                && subtitle == other.subtitle
                && bgColor == other.bgColor
                && spanSize == other.spanSize
                && action == other.action
                && link == other.link
    }

    companion object {

        const val SUBTITLE_CHANGED = "SUBTITLE_CHANGED"
        const val TITLE_CHANGED = "TITLE_CHANGED"
        const val COLOR_CHANGED = "COLOR_CHANGED"
    }
}
