/*
 * Declares the suspend operations the live feature uses for broadcasts: loading feed pages and
 * details, creating, updating, deleting, publishing, buying, bookmarking and reminders. Most calls
 * wrap their result in EitherErrorOr, so callers must handle the error case as well as the value,
 * whether a domain result, a BaseResponse, a String or an Int. clearBroadcastNotifyMeNotification
 * returns nothing, and every member must be called from a coroutine.
 */
package obsaro.pc.bralelia.live.domain.repository

import com.bralelia.inappbilling.InAppPurchase
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.live.domain.model.BuyBroadDomainComponentsResult
import obsaro.pc.bralelia.live.domain.model.GetBroadcastDomainComponentsResult
import obsaro.pc.bralelia.live.domain.model.GetLiveMainDomainComponentsResult
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.base.data.model.BaseResponse

interface LiveRepository : BaseRepository {

  suspend fun getAdsReferrerData(): EitherErrorOr<GetLiveMainDomainComponentsResult>

  suspend fun getLiveMainData(skip: Int): EitherErrorOr<GetLiveMainDomainComponentsResult>

  suspend fun getBroadcastDetails(broadcastId: String): EitherErrorOr<GetBroadcastDomainComponentsResult>

  suspend fun getBroadcastsMainData(
    type: String,
    skip: Int
  ): EitherErrorOr<GetLiveMainDomainComponentsResult>

  /**
   * Overload of the method above without skip; call sites choose between them by argument count.
   */
  suspend fun getBroadcastsMainData(type: String): EitherErrorOr<GetLiveMainDomainComponentsResult>

  suspend fun deleteBroadcast(broadcastId: String): EitherErrorOr<GetBroadcastDomainComponentsResult>

  suspend fun publishUnPublish(broadcastId: String): EitherErrorOr<GetBroadcastDomainComponentsResult>

  /**
   * On success the result is a plain String, not a domain entity.
   */
  suspend fun postBroadcast(
    title: String,
    description: String,
    keywords: String,
    url: String,
    date: Long,
    cost: Float,
    duration: Long,
    supportCommunity: Boolean,
    reminders: List<Long>,
    preRecorded: Boolean,
    video: String,
    adsEnabled: Boolean
  ): EitherErrorOr<String>

  /**
   * Unlike postBroadcast, this takes broadcastId and has no supportCommunity parameter, so that
   * flag cannot be changed through this call.
   */
  suspend fun updateBroadcast(
    broadcastId: String,
    title: String,
    description: String,
    keywords: String,
    url: String,
    date: Long,
    cost: Float,
    duration: Long,
    reminders: List<Long>,
    preRecorded: Boolean,
    video: String,
    adsEnabled: Boolean
  ): EitherErrorOr<BaseResponse>

  /**
   * inAppPurchases is nullable, so callers may pass null instead of an empty list.
   */
  suspend fun buyBroadcast(
    broadcastId: String,
    checkEligibility: Boolean,
    inAppPurchases: List<InAppPurchase>?
  ): EitherErrorOr<BuyBroadDomainComponentsResult>

  suspend fun bookmarkUnBookmark(broadcastId: String): EitherErrorOr<GetBroadcastDomainComponentsResult>

  suspend fun notifyMeAboutBroadcast(
    broadcastId: String,
    times: List<Long>
  ): EitherErrorOr<BaseResponse>

  suspend fun insertBroadcastNotifyMeNotification(broadcastId: String): EitherErrorOr<Int>

  /**
   * Unlike its insert counterpart, this returns no EitherErrorOr, so a caller gets no error value
   * from it.
   */
  suspend fun clearBroadcastNotifyMeNotification(broadcastId: String)
}
