/*
 * Implements VoipApi by passing every call, with its arguments unchanged, to a Retrofit-generated
 * proxy. The base URL and converters come from the Retrofit instance given to the constructor. The
 * proxy is built on first use and reused afterwards.
 */
package obsaro.pc.bralelia.voip.data.service

import retrofit2.Call
import retrofit2.Retrofit
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.data.model.GetFreeConsultationResponse
import obsaro.pc.bralelia.voip.data.model.CallUserRequest
import obsaro.pc.bralelia.voip.data.model.CreateRoomResponse
import obsaro.pc.bralelia.voip.data.model.KeepAliveResponse
import obsaro.pc.bralelia.voip.data.model.RequestCallTokenResponse
import obsaro.pc.bralelia.voip.data.model.UserInfoResponse

class VoipApiService(val retrofit: Retrofit) : VoipApi {

    /**
     * Kotlin's default lazy is synchronized, so the proxy is created only once even if threads
     * race on first access.
     */
    private val voipApi: VoipApi by lazy {
        retrofit.create(VoipApi::class.java)
    }

    override fun requestCallToken(
        target: String,
        expectedPrice: Float,
    ): Call<RequestCallTokenResponse> {
        return voipApi.requestCallToken(target, expectedPrice)
    }

    override fun createRoom(target: String, expectedPrice: Float): Call<CreateRoomResponse> {
        return voipApi.createRoom(target, expectedPrice)
    }

    override fun keepAlive(
        userId: String,
        callId: String,
        callDone: Boolean,
        callInit: Boolean,
        duration: Int,
        type: String,
        sendMissedCall: Boolean,
        callFailure: Boolean,
    ): Call<KeepAliveResponse> {
        // Arguments are positional, so their order must match the interface; swapping two Booleans
        // would still compile but would send them under the wrong keys.
        return voipApi
            .keepAlive(userId, callId, callDone, callInit, duration, type, sendMissedCall,
                callFailure)
    }

    override fun getCallUser(userId: String): Call<UserInfoResponse> {
        return voipApi.getCallUser(userId)
    }

    override fun callUser(callUserRequest: CallUserRequest): Call<BaseResponse> {
        return voipApi.callUser(callUserRequest)
    }

    override fun getFreeConsultationRequest(
        providerId: String,
        callerId: String,
        receiverId: String,
    ): Call<GetFreeConsultationResponse> {
        // Positional as well: callerId becomes the "client" query and receiverId the "provider"
        // query.
        return voipApi.getFreeConsultationRequest(providerId, callerId, receiverId)
    }


}
