/*
 * Declares the voip operations that the use cases in this package delegate to. Six of them suspend
 * and return their result wrapped in EitherErrorOr, and one returns ObjectBox live data for a user
 * without suspending.
 */
package obsaro.pc.bralelia.voip.domain.repository

import io.objectbox.android.ObjectBoxLiveData
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.common.data.model.GetFreeConsultationResponse
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.voip.data.model.CallUserRequest
import obsaro.pc.bralelia.voip.data.model.CreateRoomResponse
import obsaro.pc.bralelia.voip.data.model.KeepAliveResponse
import obsaro.pc.bralelia.voip.data.model.RequestCallTokenResponse
import obsaro.pc.bralelia.voip.domain.model.CallUserDataEntity

interface VoipRepository : BaseRepository {
    suspend fun callUser(callUserRequest: CallUserRequest): EitherErrorOr<String>

    /**
     * KeepAliveUseCase passes these arguments by position. Any change to their order, and above
     * all among the four Boolean flags, must be matched there, or values land in the wrong
     * parameters without a compile error.
     */
    suspend fun keepAlive(
        callId: String,
        callDone: Boolean,
        callInit: Boolean,
        duration: Int,
        type: String,
        sendMissedCall: Boolean,
        callFailure: Boolean
        ):EitherErrorOr<KeepAliveResponse>

    suspend fun requestCallToken(target: String, expectedPrice: Float): EitherErrorOr<RequestCallTokenResponse>

    suspend fun createRoom(target: String, expectedPrice: Float): EitherErrorOr<CreateRoomResponse>

    suspend fun freeSeconds(otherUserId: String, callerId: String, receiverId: String): EitherErrorOr<GetFreeConsultationResponse.TypeValue>

    /**
     * The payload is nullable, so a result without an error may still carry no user entity.
     */
    suspend fun getCallUser(userId: String): EitherErrorOr<CallUserDataEntity?>

    fun getUserInfoLiveData(userId: String): ObjectBoxLiveData<CallUserDataEntity>
}
