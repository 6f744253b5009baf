/*
 * Implements LiveApi by passing every call to a Retrofit-generated proxy of the same interface,
 * built once on first use. Each method only forwards its arguments and returns the unexecuted
 * Call, so the caller still has to execute or enqueue it, and each Call can run only once. Adding
 * an endpoint needs a declaration in LiveApi and an override here, because Kotlin will not compile
 * this class until every interface member is overridden.
 */
package obsaro.pc.bralelia.live.data.service

import retrofit2.Call
import retrofit2.Retrofit
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.live.data.request.InAppBroadcastBuyRequest
import obsaro.pc.bralelia.live.data.response.BuyBroadcastResponse
import obsaro.pc.bralelia.live.data.response.GetBroadcastApiResponse
import obsaro.pc.bralelia.live.data.response.GetLiveMainResponse
import obsaro.pc.bralelia.live.data.response.PostBroadcastResponse
import obsaro.pc.bralelia.live.data.response.UpdateBroadcastResponse

class LiveApiService(private val retrofit: Retrofit) : LiveApi {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still create only one
     * proxy. The proxy is built from the LiveApi interface, whose annotations drive the requests,
     * not from this class, whose overrides carry no annotations.
     */
    private val liveApi: LiveApi by lazy {
        retrofit.create(LiveApi::class.java)
    }

    override fun getLiveMain(skip: Int): Call<GetLiveMainResponse> {
        return liveApi.getLiveMain(skip)
    }

    override fun getBroadcastDetails(broadcastId: String): Call<GetBroadcastApiResponse> {
        return liveApi.getBroadcastDetails(broadcastId)
    }

    override fun getAdsReferrer(): Call<GetLiveMainResponse> {
        return liveApi.getAdsReferrer()
    }

    /**
     * Arguments are forwarded by position. The first four parameters are all Strings, so swapping
     * two of them would still compile and send the values under the wrong form fields.
     */
    override fun postBroadcast(title: String, description: String, keywords: String, url: String, date: Long, cost: Float, duration: Long, supportCommunity: Boolean, reminders: List<Long>, preRecorded: Boolean, video: String, adsEnabled: Boolean): Call<PostBroadcastResponse> {
        return liveApi.postBroadcast(title, description, keywords, url, date, cost, duration, supportCommunity, reminders, preRecorded, video, adsEnabled)
    }

    override fun updateBroadcast(broadcastId: String, title: String, description: String, keywords: String, url: String, date: Long, cost: Float, duration: Long, reminders: List<Long>, preRecorded: Boolean, video: String, adsEnabled: Boolean): Call<UpdateBroadcastResponse> {
        return liveApi.updateBroadcast(broadcastId, title, description, keywords, url, date, cost, duration, reminders, preRecorded, video, adsEnabled)
    }

    override fun deleteBroadcast(broadcastId: String): Call<GetBroadcastApiResponse> {
        return liveApi.deleteBroadcast(broadcastId)
    }

    override fun publishUnPublishBroadcast(broadcastId: String): Call<GetBroadcastApiResponse> {
        return liveApi.publishUnPublishBroadcast(broadcastId)
    }

    /**
     * Kotlin chooses this overload or the next one by the second argument's type, matching the two
     * buy endpoints in LiveApi.
     */
    override fun buyBroadcast(broadcastId: String, checkEligibility: Boolean): Call<BuyBroadcastResponse> {
        return liveApi.buyBroadcast(broadcastId, checkEligibility)
    }

    override fun buyBroadcast(broadcastId: String, buyBroadcastInAppRequest: InAppBroadcastBuyRequest): Call<BuyBroadcastResponse> {
        return liveApi.buyBroadcast(broadcastId, buyBroadcastInAppRequest)
    }

    override fun bookmarkUnBookmarkBroadcast(broadcastId: String): Call<GetBroadcastApiResponse> {
        return liveApi.bookmarkUnBookmarkBroadcast(broadcastId)
    }

    override fun notifyMeAboutBroadcast(broadcastId: String, times: List<Long>): Call<BaseResponse> {
        return liveApi.notifyMeAboutBroadcast(broadcastId, times)
    }

    override fun getBroadcastsMain(type: String, skip: Int): Call<GetLiveMainResponse> {
        return liveApi.getBroadcastsMain(type, skip)
    }

    override fun getBroadcastsMain(type: String): Call<GetLiveMainResponse> {
        return liveApi.getBroadcastsMain(type)
    }
}
