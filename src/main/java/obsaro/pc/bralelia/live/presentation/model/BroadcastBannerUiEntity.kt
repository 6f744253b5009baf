/*
 * Models one broadcast banner as an immutable UI item that carries display texts, links, media,
 * timing, flags and reminder times. Its identity comes only from broadcastId through
 * getIdentifier. isTheSameAs checks content field by field, and getChangePayload reports which
 * groups of fields differ as string keys. A caller that compares an old and a new item can use
 * these to decide between keeping, fully rebinding or partly rebinding the item.
 */
package obsaro.pc.bralelia.live.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

/**
 * The base class receives title, spanSize, fullWidth and fullHeight in a different order from this
 * constructor's parameters, plus a fixed false, so the base arguments must not be reordered to
 * match the constructor.
 */
data class BroadcastBannerUiEntity(
    override val title: String,
    val subtitle: String,
    override val fullWidth: Boolean,
    override val fullHeight: Boolean,
    override val spanSize: Int,
    val broadcastId: String,
    val icon: String?,
    val image: String,
    val middleText: String,
    val leftText: String,
    val rightText: String,
    val watchLink: String,
    val editText: String,
    val notifyText: String,
    val unpublishText: String,
    val reminders: List<Long>,
    val communityImage: String,
    val cost: Float,
    val date: Long,
    val duration: Long,
    val supportCommunity: Boolean,
    val broadcasterCalls: Boolean,
    val upperLeftText: String,
    val shareLink: String,
    val startPoint: String,
    val description: String,
    val keywords: String,
    val viewsText: String,
    val saved: Boolean,
    val startedDate: Long,
    val preRecorded: Boolean,
    val adsEnabled: Boolean,
    val ownBroadcast: Boolean
    ) : BaseUiEntity(title, spanSize, fullWidth, fullHeight, false) {

        /**
         * A fixed value shared by every banner, whatever its content.
         */
        override val itemViewType: Int
            get() = 76

        /**
         * Built only from broadcastId, so with broadcastId "42" the result is
         * "BroadcastBannerUiEntity42" even if every other field differs. Content changes therefore
         * show up through isTheSameAs, not through identity.
         */
        override val identifier: String get() {
             return getIdentifier(broadcastId)
        }

        /**
         * Compares every constructor field except fullWidth, fullHeight and spanSize. Reminders
         * must match in length and in order, so [1, 2] and [2, 1] count as different. The size
         * check comes first, so the index loop never reads past the end of other.reminders.
         */
        override fun isTheSameAs(other: BaseUiEntity): Boolean {
            return other is BroadcastBannerUiEntity
                    && title == other.title
                    && description == other.description
                    && keywords == other.keywords
                    && subtitle == other.subtitle
                    && broadcastId == other.broadcastId
                    && icon == other.icon
                    && image == other.image
                    && broadcastId == other.broadcastId
                    && middleText == other.middleText
                    && leftText == other.leftText
                    && rightText == other.rightText
                    && editText == other.editText
                    && notifyText == other.notifyText
                    && unpublishText == other.unpublishText
                    && ownBroadcast == other.ownBroadcast
                    && watchLink == other.watchLink
                    && communityImage == other.communityImage
                    && cost == other.cost
                    && date == other.date
                    && duration == other.duration
                    && broadcasterCalls == other.broadcasterCalls
                    && upperLeftText == other.upperLeftText
                    && shareLink == other.shareLink
                    && startPoint == other.startPoint
                    && supportCommunity == other.supportCommunity
                    && saved == other.saved
                    && viewsText == other.viewsText
                    && startedDate == other.startedDate
                    && adsEnabled == other.adsEnabled
                    && preRecorded == other.preRecorded
                    && reminders.size == other.reminders.size
                    && !reminders.indices.any { reminders[it] != other.reminders[it] }
        }

        /**
         * Tells the base contract that getChangePayload below returns per-field keys instead of
         * the base result.
         */
        override val supportPayload: Boolean = true

        /**
         * A non-banner argument falls back to the base result. Otherwise each differing field
         * group adds its key, and two equal banners give an empty set. cost, date, duration,
         * startedDate, broadcasterCalls, supportCommunity, adsEnabled and preRecorded add no key,
         * so a change only in those yields an empty set while isTheSameAs still returns false.
         */
        override fun getChangePayload(other: BaseUiEntity): Set<String> {
            if (other !is BroadcastBannerUiEntity) return super.getChangePayload(other)
            val changePayload = mutableSetOf<String>()
            if (title != other.title) changePayload.add(TITLE_CHANGED)
            if (subtitle != other.subtitle) changePayload.add(SUBTITLE_CHANGED)
            if (communityImage != other.communityImage) changePayload.add(COMMUNITY_IMAGE_CHANGED)
            if (unpublishText != other.unpublishText) changePayload.add(UNPUBLISH_TEXT_CHANGED)
            if (ownBroadcast != other.ownBroadcast) changePayload.add(OWNBROADCAST_CHANGED)
            // notifyText and reminders share one key. The || short-circuits, so the element loop
            // runs only when the sizes are equal and indices stay in range for both lists.
            if (notifyText != other.notifyText || reminders.size != other.reminders.size || reminders.indices.any { reminders[it] != other.reminders[it] }) changePayload.add(
                NOTIFY_TEXT_OR_REMINDERS_CHANGED
            )
            if (editText != other.editText) changePayload.add(EDIT_TEXT_CHANGED)
            if (rightText != other.rightText) changePayload.add(RIGHT_TEXT_CHANGED)
            if (leftText != other.leftText) changePayload.add(LEFT_TEXT_CHANGED)
            if (middleText != other.middleText) changePayload.add(MIDDLE_TEXT_CHANGED)
            if (image != other.image) changePayload.add(IMAGE_CHANGED)
            if (upperLeftText != other.upperLeftText) changePayload.add(UPPER_LEFT_TEXT_CHANGED)
            if (shareLink != other.shareLink) changePayload.add(SHARE_LINK_CHANGED)
            if (startPoint != other.startPoint) changePayload.add(START_POINT_CHANGED)
            if (description != other.description) changePayload.add(DESCRIPTION_CHANGED)
            if (keywords != other.keywords) changePayload.add(KEYWORDS_CHANGED)
            if (viewsText != other.viewsText) changePayload.add(VIEWS_TEXT_CHANGED)
            if (saved != other.saved) changePayload.add(SAVED_CHANGED)
            if (keywords != other.keywords) changePayload.add(KEYWORDS_CHANGED)
            // icon and watchLink are reported together under one key, so a change in either one
            // gives the same payload.
            if (icon != other.icon || watchLink != other.watchLink) changePayload.add(ICON_OR_LINK_CHANGED)
            return changePayload
        }

        companion object {
            /**
             * Public in the companion, so a caller can build a banner's identifier from a
             * broadcast id without creating an instance.
             */
            fun getIdentifier(broadcastId: String): String {
                return "BroadcastBannerUiEntity" + broadcastId
            }

            /**
             * The payload keys returned by getChangePayload. Each string value equals its
             * constant's name.
             */
            const val TITLE_CHANGED = "TITLE_CHANGED"
            const val SUBTITLE_CHANGED = "SUBTITLE_CHANGED"
            const val IMAGE_CHANGED = "IMAGE_CHANGED"
            const val MIDDLE_TEXT_CHANGED = "MIDDLE_TEXT_CHANGED"
            const val LEFT_TEXT_CHANGED = "LEFT_TEXT_CHANGED"
            const val RIGHT_TEXT_CHANGED = "RIGHT_TEXT_CHANGED"
            const val EDIT_TEXT_CHANGED = "EDIT_TEXT_CHANGED"
            const val NOTIFY_TEXT_OR_REMINDERS_CHANGED = "NOTIFY_TEXT_OR_REMINDERS_CHANGED"
            const val UNPUBLISH_TEXT_CHANGED = "UNPUBLISH_TEXT_CHANGED"
            const val COMMUNITY_IMAGE_CHANGED = "COMMUNITY_IMAGE_CHANGED"
            const val UPPER_LEFT_TEXT_CHANGED = "UPPER_LEFT_TEXT_CHANGED"
            const val SHARE_LINK_CHANGED = "SHARE_LINK_CHANGED"
            const val START_POINT_CHANGED = "START_POINT_CHANGED"
            const val ICON_OR_LINK_CHANGED = "ICON_OR_LINK_CHANGED"
            const val DESCRIPTION_CHANGED = "DESCRIPTION_CHANGED"
            const val KEYWORDS_CHANGED = "KEYWORDS_CHANGED"
            const val VIEWS_TEXT_CHANGED = "VIEWS_TEXT_CHANGED"
            const val SAVED_CHANGED = "SAVED_CHANGED"
            const val OWNBROADCAST_CHANGED = "OWNBROADCAST_CHANGED"
    }
}
