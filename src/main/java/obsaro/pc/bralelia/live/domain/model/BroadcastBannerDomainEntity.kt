/*
 * Carries one broadcast's card data: schedule, price, display texts and flags. BaseDomainEntity
 * holds the title, span size and size flags. toUiEntity is the only reader of the private fields,
 * and it copies every field into a BroadcastBannerUiEntity by position.
 */
package obsaro.pc.bralelia.live.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.live.presentation.model.BroadcastBannerUiEntity

/**
 * The public fields (broadcastId, subtitle, icon, image, cost, date, duration, supportCommunity,
 * broadcasterCalls) are readable by other domain code; every private field reaches only the UI
 * entity.
 */
class BroadcastBannerDomainEntity(title: String,
                                  spanSize: Int,
                                  fullWidth: Boolean,
                                  fullHeight: Boolean,
                                  val broadcastId: String,
                                  val subtitle: String,
                                  val icon: String?,
                                  val image: String,
                                  private val middleText: String,
                                  private val leftText: String,
                                  private val rightText: String,
                                  private val watchLink: String,
                                  private val editText: String,
                                  private val notifyText: String,
                                  private val unpublishText: String,
                                  private val reminders: List<Long>,
                                  private val communityImage: String,
                                  val cost: Float,
                                  val date: Long,
                                  val duration: Long,
                                  val supportCommunity: Boolean,
                                  val broadcasterCalls: Boolean,
                                  private val upperLeftText: String,
                                  private val shareLink: String,
                                  private val startPoint: String,
                                  private val description: String,
                                  private val keywords: String,
                                  private val viewsText: String,
                                  private val saved: Boolean,
                                  private val startedDate: Long,
                                  private val preRecorded: Boolean,
                                  private val adsEnabled: Boolean,
                                  private val ownBroadcast: Boolean,
                                  )
    : BaseDomainEntity<BroadcastBannerUiEntity>(title, spanSize, fullWidth, fullHeight) {

    // The argument order here differs from this constructor: the UI entity takes subtitle right
    // after title, and spanSize after the two size flags. Many later neighbours share a type
    // (Strings, Longs or Booleans), so a misplaced argument still compiles and silently shows the
    // wrong text or flag. Add any new field at the matching position on both sides.
    override fun toUiEntity(): BroadcastBannerUiEntity = BroadcastBannerUiEntity(title, subtitle,
            fullWidth, fullHeight, spanSize, broadcastId, icon, image, middleText, leftText,
            rightText, watchLink, editText, notifyText, unpublishText, reminders, communityImage,
            cost, date, duration, supportCommunity, broadcasterCalls, upperLeftText, shareLink,
            startPoint, description, keywords, viewsText, saved, startedDate,preRecorded,
            adsEnabled, ownBroadcast)
}
