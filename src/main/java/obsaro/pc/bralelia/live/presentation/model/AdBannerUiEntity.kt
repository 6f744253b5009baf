/*
 * An ad banner list item that carries its image, optional icon, watch link and share data. It
 * exposes a stable identity built from adId, and two ways to compare it with another item: a full
 * content check, and a set of change keys naming only the parts that differ.
 */
package obsaro.pc.bralelia.live.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

data class AdBannerUiEntity(
    override val title: String,
    override val fullWidth: Boolean,
    override val fullHeight: Boolean,
    override val spanSize: Int,
    val adId: String,
    val icon: String?,
    val image: String,
    val watchLink: String,
    val shareText: String,
    val shareLink: String
) : BaseUiEntity(title, spanSize, fullWidth, fullHeight, false) {

    override val supportPayload: Boolean = true

    /**
     * Builds one key for each differing field when the other item is also an ad banner. An icon or
     * watchLink difference both map to ICON_OR_LINK_CHANGED, so a change to either, or both,
     * yields that single key. For example, if only the image differs the result is
     * {IMAGE_CHANGED}. Any other item type falls back to the base implementation.
     */
    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        return when (other) {
            is AdBannerUiEntity -> {
                mutableSetOf<String>().apply {
                    if (title != other.title) add(TITLE_CHANGED)
                    if (image != other.image) add(IMAGE_CHANGED)
                    if (shareLink != other.shareLink) add(SHARE_LINK_CHANGED)
                    if (icon != other.icon || watchLink != other.watchLink) add(ICON_OR_LINK_CHANGED)
                    if (shareText != other.shareText) add(SHARE_TEXT_CHANGED)
                }
            }

            else -> {
                super.getChangePayload(other)
            }
        }
    }

    companion object {

        const val SUBTITLE_CHANGED = "SUBTITLE_CHANGED"
        const val TITLE_CHANGED = "TITLE_CHANGED"
        const val IMAGE_CHANGED = "IMAGE_CHANGED"
        const val ICON_OR_LINK_CHANGED = "ICON_OR_LINK_CHANGED"

        const val SHARE_TEXT_CHANGED = "SHARE_TEXT_CHANGED"
        const val SHARE_LINK_CHANGED = "SHARE_LINK_CHANGED"

        /**
         * Identity depends only on adId, so adId "7" always gives "AdBannerUiEntity7" whatever the
         * other fields hold.
         */
        fun getIdentifier(adId: String) = "AdBannerUiEntity$adId"
    }

    /**
     * Checks adId and every displayed field but not spanSize or the full-width and full-height
     * flags, so a size-only change still counts as the same content.
     */
    override fun isTheSameAs(other: BaseUiEntity): Boolean {
        return other is AdBannerUiEntity
                && title == other.title
                && icon == other.icon
                && image == other.image
                && adId == other.adId
                && shareLink == other.shareLink
                && watchLink == other.watchLink
                && shareText == other.shareText
    }

    override val identifier: String
        get() = getIdentifier(adId)

    /**
     * Fixed view type shared by every ad banner.
     */
    override val itemViewType: Int
        get() = 88
}
