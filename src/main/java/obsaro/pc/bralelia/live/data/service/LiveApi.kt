/*
 * Declares the broadcast HTTP endpoints for Retrofit. Each method returns an unexecuted Call whose
 * path is resolved against the Retrofit base URL. The annotations alone decide whether each
 * argument travels as query, path, form or body data. Only getAdsReferrer uses a path outside the
 * broadcasts family.
 */
package obsaro.pc.bralelia.live.data.service

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.live.data.request.InAppBroadcastBuyRequest
import obsaro.pc.bralelia.live.data.response.BuyBroadcastResponse
import obsaro.pc.bralelia.live.data.response.GetBroadcastApiResponse
import obsaro.pc.bralelia.live.data.response.GetLiveMainResponse
import obsaro.pc.bralelia.live.data.response.PostBroadcastResponse
import obsaro.pc.bralelia.live.data.response.UpdateBroadcastResponse

interface LiveApi {

    @GET("broadcasts")
    fun getLiveMain(@Query("skip") skip: Int): Call<GetLiveMainResponse>

    /**
     * Same endpoint as getLiveMain, plus a type filter. The overload below leaves skip out of the
     * URL entirely, e.g. broadcasts?type=x rather than broadcasts?type=x&skip=0.
     */
    @GET("broadcasts")
    fun getBroadcastsMain(@Query("type") type: String, @Query("skip") skip: Int): Call<GetLiveMainResponse>

    @GET("broadcasts")
    fun getBroadcastsMain(@Query("type") type: String): Call<GetLiveMainResponse>

    @GET("broadcasts/{broadcastId}")
    fun getBroadcastDetails(@Path("broadcastId") broadcastId: String): Call<GetBroadcastApiResponse>

    @GET("adsreferrer")
    fun getAdsReferrer(): Call<GetLiveMainResponse>

    /**
     * The body is form-encoded, so the reminders list becomes one reminders[] pair per element:
     * two reminders send reminders[]=a&reminders[]=b, and an empty list sends no reminders field
     * at all. minuteCost is sent as the Float's string form.
     */
    @FormUrlEncoded
    @POST("broadcasts")
    fun postBroadcast(@Field("title") title: String, @Field("description") description: String,
                      @Field("keywords") keywords: String, @Field("image") url: String,
                      @Field("date") date: Long, @Field("minuteCost") cost: Float,
                      @Field("duration") duration: Long, @Field("supportCommunity") supportCommunity: Boolean,
                      @Field("reminders[]") reminders: List<Long>,
                      @Field("preRecorded") preRecorded: Boolean,
                      @Field("video") video: String,
                      @Field("adsEnabled") adsEnabled: Boolean): Call<PostBroadcastResponse>

    /**
     * Mirrors postBroadcast with the id in the path, but sends no supportCommunity field.
     */
    @FormUrlEncoded
    @PUT("broadcasts/{broadcastId}")
    fun updateBroadcast(@Path("broadcastId") broadcastId: String, @Field("title") title: String,
                        @Field("description") description: String, @Field("keywords") keywords: String,
                        @Field("image") url: String, @Field("date") date: Long,
                        @Field("minuteCost") cost: Float, @Field("duration") duration: Long,
                        @Field("reminders[]") reminders: List<Long>,
                        @Field("preRecorded") preRecorded: Boolean,
                        @Field("video") video: String,
                        @Field("adsEnabled") adsEnabled: Boolean): Call<UpdateBroadcastResponse>

    /**
     * Only the path id is sent. Deletion and the status change below are both PUT requests on
     * sub-paths, not HTTP DELETE.
     */
    @PUT("broadcasts/{broadcastId}/delete")
    fun deleteBroadcast(@Path("broadcastId") broadcastId: String): Call<GetBroadcastApiResponse>

    @PUT("broadcasts/{broadcastId}/status")
    fun publishUnPublishBroadcast(@Path("broadcastId") broadcastId: String): Call<GetBroadcastApiResponse>

    /**
     * Two overloads share this path. This one posts the checkEligibility form field; the next
     * sends InAppBroadcastBuyRequest as a body encoded by the Retrofit converter. Kotlin picks
     * between them by the type of the second argument.
     */
    @FormUrlEncoded
    @POST("broadcasts/buy/{broadcastId}")
    fun buyBroadcast(@Path("broadcastId") broadcastId: String, @Field("checkEligibility") checkEligibility: Boolean): Call<BuyBroadcastResponse>

    @POST("broadcasts/buy/{broadcastId}")
    fun buyBroadcast(@Path("broadcastId") broadcastId: String, @Body buyBroadcastInAppRequest: InAppBroadcastBuyRequest): Call<BuyBroadcastResponse>

    @PUT("broadcasts/bookmark/{broadcastId}")
    fun bookmarkUnBookmarkBroadcast(@Path("broadcastId") broadcastId: String): Call<GetBroadcastApiResponse>

    /**
     * Reminder times go out as repeated reminders[] form fields, as in postBroadcast.
     */
    @FormUrlEncoded
    @POST("broadcasts/{broadcastId}/notify")
    fun notifyMeAboutBroadcast(@Path("broadcastId") broadcastId: String, @Field("reminders[]") times: List<Long>): Call<BaseResponse>
}
