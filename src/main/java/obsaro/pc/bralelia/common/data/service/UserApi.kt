/*
 * Declares the Retrofit endpoints for user profiles, ratings, pokes, expert schedules, badges,
 * connections, status and free consultations. Each method only describes a request and returns a
 * Call that does nothing until it is executed. UserApiService implements this interface by
 * delegating to a Retrofit-generated instance of it.
 */
package obsaro.pc.bralelia.common.data.service

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.data.model.AvailabilityDataEntity
import obsaro.pc.bralelia.common.data.model.ProfessionsAndSpecialtiesDataEntity
import obsaro.pc.bralelia.common.data.model.RequestFreeConsultationResponse
import obsaro.pc.bralelia.common.data.request.UpdateUserRequest
import obsaro.pc.bralelia.main.responses.GetSupportResponse
import obsaro.pc.bralelia.network.model.profile.Profile
import obsaro.pc.bralelia.profile.data.response.AppCountersResponse
import obsaro.pc.bralelia.profile.data.response.ResetBadgesResponse

interface UserApi {

    /**
     * Update user properties
     */
    @Headers("Content-Def: application/json")
    @PUT("users")
    fun updateUser(@Body userUpdateRequest: UpdateUserRequest): Call<Profile>

    /**
     * Get a user profile of the given type, bypassing the cache
     */
    @GET("{type}/{id}")
    @Headers("Cache-Control: no-cache")
    fun getUser(@Path("id") userId: String, @Path("type") type: String): Call<Profile>

    /**
     * Rate a user
     */
    @FormUrlEncoded
    @POST("reviews/rate")
    fun rateUser(
            @Field("callid") callId: String,
            @Field("senderId") senderId: String,
            @Field("receiverId") receiverId: String,
            @Field("comment") comment: String,
            @Field("type") rateType: String,
            @Field("rate") ratingValue: Float): Call<BaseResponse>

    /**
     * Poke a user
     */
    @FormUrlEncoded
    @POST("poke")
    fun pokeUser(@Field("userId") userId: String, @Field("callId") callId: String, @Field("recentType") recentType: String): Call<BaseResponse>

    /**
     * Fetches the badge counters for the current user from the me/profile/badges path.
     */
    @GET("me/profile/badges")
    fun getAppBadges(): Call<AppCountersResponse>

    /**
     * The expert id is sent as the expertid query parameter.
     */
    @GET("experts/schedule")
    fun getAvailability(@Query("expertid") userId: String): Call<AvailabilityDataEntity>

    @POST("experts/schedule")
    @Headers("Content-Def: application/json")
    fun updateAvailability(@Body availabilityDataEntity: AvailabilityDataEntity): Call<BaseResponse>

    @GET("support")
    fun getSupport(): Call<GetSupportResponse>

    /**
     * The action number is sent without URL encoding, and each id in the list becomes its own
     * connections[] field. For example, ids a and b give two connections[] entries in one form
     * body.
     */
    @FormUrlEncoded
    @POST("connections")
    fun connectionAction(
            @Field("action", encoded = true) action: Int,
            @Field("connections[]") ids: List<String>
    ): Call<BaseResponse>

    /**
     * Posts the badge type and its badgeValue as form fields to the reset endpoint.
     */
    @FormUrlEncoded
    @POST("me/reset/badges")
    fun updateBadge(@Field("type") type: String, @Field("badgeValue") value: Int): Call<ResetBadgesResponse>

    /**
     * The status number goes into the path, so status 2 becomes PUT status/2.
     */
    @PUT("status/{status}")
    fun changeUserStatus(@Path("status") status: Int): Call<BaseResponse>

    @FormUrlEncoded
    @POST("users/{id}/freeConsultation")
    fun requestFreeConsultation(@Path("id") phoneNumberOrBraleliaId: String, @Field("nothing") nothing: String): Call<RequestFreeConsultationResponse>

    fun getProfessionsAndSpecialties(): Call<ProfessionsAndSpecialtiesDataEntity>
}
