/*
 * Declares the Retrofit endpoints for calls: call tokens, rooms, keep-alive reporting, caller
 * info, starting a call and free-consultation lookups. Retrofit generates the implementation at
 * runtime. Every method returns an unexecuted Call that the caller must execute or enqueue.
 */
package obsaro.pc.bralelia.voip.data.service

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.data.model.GetFreeConsultationResponse
import obsaro.pc.bralelia.voip.data.model.CallUserRequest
import obsaro.pc.bralelia.voip.data.model.CreateRoomResponse
import obsaro.pc.bralelia.voip.data.model.KeepAliveResponse
import obsaro.pc.bralelia.voip.data.model.RequestCallTokenResponse
import obsaro.pc.bralelia.voip.data.model.UserInfoResponse

interface VoipApi {

    /**
     * The target and price go as form fields, and Retrofit's default conversion writes the Float
     * with toString, so 2.5 is sent as "2.5".
     */
    @FormUrlEncoded
    @POST("twilio/requestCallToken")
    fun requestCallToken(
        @Field("target") target: String,
        @Field("expectedPrice") expectedPrice: Float,
    ): Call<RequestCallTokenResponse>

    @FormUrlEncoded
    @POST("twilio/createroom")
    fun createRoom(
        @Field("target") target: String,
        @Field("expectedPrice") expectedPrice: Float,
    ): Call<CreateRoomResponse>

    /**
     * Parameter names differ from the wire keys: userId is sent as "user" and callId as "callid".
     * Each Boolean is sent as "true" or "false".
     */
    @FormUrlEncoded
    @POST("keepAlive")
    fun keepAlive(
        @Field("user") userId: String,
        @Field("callid") callId: String,
        @Field("calldone") callDone: Boolean,
        @Field("callinit") callInit: Boolean,
        @Field("duration") duration: Int,
        @Field("type") type: String,
        @Field("sendMissedCall") sendMissedCall: Boolean,
        @Field("callFailure") callFailure: Boolean,
    ): Call<KeepAliveResponse>

    /**
     * The id is substituted into the path and URL-encoded; the trailing slash stays part of the
     * URL.
     */
    @GET("users/{id}/info/")
    fun getCallUser(
        @Path("id") userId: String,
    ): Call<UserInfoResponse>

    /**
     * The request object is serialized as the body by the Retrofit instance's converter, not
     * form-encoded.
     */
    @POST("call")
    fun callUser(
        @Body callUserRequest: CallUserRequest,
    ): Call<BaseResponse>

    /**
     * providerId fills the path and the other two become query keys, so ("p1","c1","r1") requests
     * users/p1/freeConsultation?client=c1&provider=r1.
     */
    @GET("users/{id}/freeConsultation")
    fun getFreeConsultationRequest(
        @Path("id") providerId: String,
        @Query("client") callerId: String,
        @Query("provider") receiverId: String,
    ): Call<GetFreeConsultationResponse>
}
