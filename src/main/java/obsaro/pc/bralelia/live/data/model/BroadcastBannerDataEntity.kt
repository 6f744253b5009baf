/*
 * Maps the nullable broadcast banner payload, as it comes from a response, to a
 * BroadcastBannerDomainEntity in which each field has a value. Most strings fall back to "" and
 * most booleans to false. fullWidth defaults to true, and spanSize goes through thisOrDefaultSpan.
 * Some fields are renamed along the way, and a few get non-empty defaults. Only icon passes
 * through without a fallback. Because date is filled in at conversion time, two conversions of the
 * same payload without a date can give different results.
 */
package obsaro.pc.bralelia.live.data.model

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan
import obsaro.pc.bralelia.live.domain.model.BroadcastBannerDomainEntity

class BroadcastBannerDataEntity(title: String?,
                                spanSize: Int?,
                                fullWidth: Boolean?,
                                fullHeight: Boolean?,
                                val subtitle: String?,
                                val broadcastId: String?,
                                val icon: String?,
                                private val middleText: String?,
                                private val leftText: String?,
                                private val rightText: String?,
                                val image: String?,
                                private val watchLink: String?,
                                private val editText: String?,
                                private val notifyText: String?,
                                private val unpublishText: String?,
                                val reminders: List<Long>?,
                                private val communityImage: String?,
                                private val minuteCost: Float?,
                                val date: Long?,
                                val duration: Long?,
                                val supportCommunity: Boolean?,
                                val broadcasterCalls: Boolean?,
                                private val upperLeftText: String?,
                                private val shareLink: String?,
                                private val startPoint: String?,
                                private val description: String?,
                                private val keywords: String?,
                                private val viewsText: String?,
                                private val saved: Boolean?,
                                private val startedDate: Long?,
                                private val preRecorded: Boolean?,
                                private val adsEnabled: Boolean?,
                                private val ownBroadcast: Boolean?
                                )
    : BaseDataEntity<BroadcastBannerDomainEntity>(title, spanSize, fullWidth, fullHeight) {

    // Builds a new domain entity on each call, so every fallback below is applied again each time.
    override fun toDomainEntity(): BroadcastBannerDomainEntity {
        return BroadcastBannerDomainEntity(
                title = title ?: "",
                spanSize = spanSize.thisOrDefaultSpan,
                fullWidth = fullWidth ?: true,
                fullHeight = fullHeight ?: false,
                broadcastId = broadcastId ?: "",
                subtitle = subtitle ?: "",
                icon = icon,
                image = image ?: "",
                middleText = middleText ?: "",
                leftText = leftText ?: "",
                rightText = rightText ?: "",
                watchLink = watchLink ?: "",
                editText = editText ?: "",
                notifyText = notifyText ?: "",
                unpublishText = unpublishText ?: "",
                reminders = reminders ?: emptyList(),
                communityImage = communityImage ?: "",
                cost = minuteCost ?: 0.25f,
                date = date ?: System.currentTimeMillis(),
                duration = duration ?: 120,
                supportCommunity = supportCommunity ?: false,
                broadcasterCalls = broadcasterCalls ?: false,
                upperLeftText = upperLeftText ?: "",
                shareLink = shareLink ?: "",
                startPoint = startPoint ?: "",
                description = description ?: "",
                keywords = keywords ?: "",
                viewsText = viewsText ?: "",
                saved = saved ?: false,
                startedDate = startedDate ?: -1,
                preRecorded = preRecorded ?: false,
                adsEnabled = adsEnabled ?: false,
                ownBroadcast = ownBroadcast ?: false
        )
    }
}
