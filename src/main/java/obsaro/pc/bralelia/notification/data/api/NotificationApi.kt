/*
 * Declares the Retrofit endpoints for notifications: two list GETs that share the skip, maxDate
 * and newData query parameters, a form-encoded POST that marks one notification read, and a GET
 * that runs an action.
 */
package obsaro.pc.bralelia.notification.data.api

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.freeconsultations.data.GetFreeConsultationsResponse

interface NotificationApi {
    @GET("notifications/main")
    fun getNotifications(
        @Query("skip") skip: Int,
        @Query("maxDate") maxDate: Long,
        @Query("newData") newData: Boolean
    ): Call<GetNotificationsResponse>

    @GET("notifications/requests")
    fun getFreeConsultationsRequests(
        @Query("skip") skip: Int,
        @Query("maxDate") maxDate: Long,
        @Query("newData") newData: Boolean
    ): Call<GetFreeConsultationsResponse>

    @FormUrlEncoded
    @POST("notifications/read")
    fun readNotification(
        @Field("notificationId") id: String
    ): Call<BaseResponse>

    /**
     * The type value replaces {type} in the URL path, while param is sent as a query-string value.
     */
    @GET("notifications/actions/{type}")
    fun action(
        @Path("type") type: String,
        @Query("param") param: String
    ): Call<BaseResponse>
}
