/*
 * Implements the VoIP repository by sending each request through VoipApiService and turning its
 * outcome into an EitherErrorOr. Every suspend method builds the Retrofit Call on the caller's
 * context, then runs it with the blocking execute() on Dispatchers.IO. A response that is
 * successful and has a body is passed through firePopupAndReturnResponseBody and wrapped in Right,
 * and anything else becomes a Left. getCallUser also writes the fetched user into the ObjectBox
 * store that getUserInfoLiveData observes, and keepAlive copies the returned credits into
 * SharedPrefsHelper.
 */
package obsaro.pc.bralelia.voip.data.repository

import io.objectbox.query.QueryBuilder
import io.objectbox.android.ObjectBoxLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import obsaro.pc.bralelia.common.data.model.GetFreeConsultationResponse
import obsaro.pc.bralelia.common.data.objectbox.getBoxStore
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherErrorOr.Left
import obsaro.pc.bralelia.network.EitherErrorOr.Right
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.voip.data.model.CallUserRequest
import obsaro.pc.bralelia.voip.data.model.CreateRoomResponse
import obsaro.pc.bralelia.voip.data.model.KeepAliveResponse
import obsaro.pc.bralelia.voip.data.model.RequestCallTokenResponse
import obsaro.pc.bralelia.voip.data.model.UserInfoResponse
import obsaro.pc.bralelia.voip.data.service.VoipApiService
import obsaro.pc.bralelia.voip.domain.model.CallUserDataEntity
import obsaro.pc.bralelia.voip.domain.model.CallUserDataEntity_
import obsaro.pc.bralelia.voip.domain.repository.VoipRepository

/**
 * Holds no state of its own besides the API service; the ObjectBox store and shared preferences
 * are reached through global getters on each call.
 */
class VoipRepositoryImpl(private val voipApiService: VoipApiService) : VoipRepository {

    override suspend fun callUser(callUserRequest: CallUserRequest): EitherErrorOr<String> {
        // The Call is only built here, outside the try, so an exception while building it
        // propagates instead of becoming a Left; nothing is sent until execute() runs.
        val call = voipApiService.callUser(callUserRequest)
        return withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                // A 2xx response with a null body also falls into the else branch and is reported
                // as a ServerError.
                return@withContext if (response.isSuccessful && response.body() != null) {
                    val baseResponse = firePopupAndReturnResponseBody(response.body()!!)
                    // The call id returned to the caller is the message field of the processed
                    // body.
                    val callId = baseResponse.message
                    Right(callId)
                } else {
                    Left(Result.ServerError(parseError(response)))
                }
            } catch (e: Exception) {
                // Any Exception from execute() or from handling the body, such as an IOException
                // on a dropped connection, is returned as a Left rather than thrown.
                Left(e.toResultError())
            }
        }
    }

    override suspend fun requestCallToken(
        target: String,
        expectedPrice: Float
    ): EitherErrorOr<RequestCallTokenResponse> {
        val call = voipApiService.requestCallToken(target, expectedPrice)
        return withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                return@withContext if (response.isSuccessful && response.body() != null) {
                    val responseResult = firePopupAndReturnResponseBody(response.body()!!)
                    Right(responseResult)
                } else {
                    Left(Result.ServerError(parseError(response)))
                }
            } catch (e: Exception) {
                Left(e.toResultError())
            }
        }
    }

    override suspend fun createRoom(target: String, expectedPrice: Float): EitherErrorOr<CreateRoomResponse> {
        val call = voipApiService.createRoom(target, expectedPrice)
        return withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                return@withContext if (response.isSuccessful && response.body() != null) {
                    val responseResult = firePopupAndReturnResponseBody(response.body()!!)
                    Right(responseResult)
                } else {
                    Left(Result.ServerError(parseError(response)))
                }
            } catch (e: Exception) {
                Left(e.toResultError())
            }
        }
    }

    override suspend fun freeSeconds(
        otherUserId: String,
        callerId: String,
        receiverId: String
    ): EitherErrorOr<GetFreeConsultationResponse.TypeValue> {
        val call: Call<GetFreeConsultationResponse> = voipApiService.getFreeConsultationRequest(otherUserId, callerId,
            receiverId
        )
        return withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                return@withContext if (response.isSuccessful && response.body() != null) {
                    val baseResponse = firePopupAndReturnResponseBody(response.body()!!)
                    // The processed body is converted with toTypeValue, so callers receive that
                    // type instead of the raw response.
                    Right(baseResponse.toTypeValue())
                } else {
                    Left(Result.ServerError(parseError(response)))
                }
            } catch (e: Exception) {
                Left(e.toResultError())
            }
        }
    }

    override suspend fun getCallUser(userId: String): EitherErrorOr<CallUserDataEntity> {
        val call: Call<UserInfoResponse> = voipApiService.getCallUser(userId)
        return withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                return@withContext if (response.isSuccessful && response.body() != null) {
                    val baseResponse = firePopupAndReturnResponseBody(response.body()!!)
                    val userDataEntity = baseResponse.toDomain()
                    // Looks up the identifier that came back in the response, not the userId
                    // argument, and matches it case-sensitively, so "Ab" and "ab" are separate
                    // rows; use closes the query after findFirst.
                    val callUserDataEntity: CallUserDataEntity? =
                        getBoxStore().boxFor(CallUserDataEntity::class.java).query()
                            .equal(
                                CallUserDataEntity_.identifier,
                                userDataEntity.identifier,
                                QueryBuilder.StringOrder.CASE_SENSITIVE
                            ).build()
                            .use { it.findFirst() }
                    // With no stored row for this identifier, put stores the entity under whatever
                    // id it already carries.
                    if (callUserDataEntity == null) {
                        getBoxStore().boxFor(CallUserDataEntity::class.java).put(userDataEntity)
                    } else {
                        // Reuse the stored id so put() updates the existing entry
                        userDataEntity.id = callUserDataEntity.id
                        getBoxStore().boxFor(CallUserDataEntity::class.java).put(userDataEntity)
                    }
                    // The entity is returned only after the store write, so observers from
                    // getUserInfoLiveData for the same identifier have already been notified of
                    // the change.
                    Right(userDataEntity)
                } else {
                    Left(Result.ServerError(parseError(response)))
                }
            } catch (e: Exception) {
                Left(e.toResultError())
            }
        }
    }

    /**
     * Not suspend: the query is built on the caller's thread, and the LiveData emits the list of
     * matching rows again whenever the box changes, for example after getCallUser writes to it.
     */
    override fun getUserInfoLiveData(userId: String): ObjectBoxLiveData<CallUserDataEntity> {
        val query = getBoxStore().boxFor(CallUserDataEntity::class.java).query()
                .equal(CallUserDataEntity_.identifier, userId, QueryBuilder.StringOrder.CASE_SENSITIVE).build()
        return ObjectBoxLiveData<CallUserDataEntity>(query)
    }

    override suspend fun keepAlive(
        callId: String, callDone: Boolean, callInit: Boolean, duration: Int,
        type: String, sendMissedCall: Boolean,
        callFailure: Boolean
    ): EitherErrorOr<KeepAliveResponse> {
        // The current user's id is read from shared preferences here, before the IO switch and
        // outside the try.
        val call = voipApiService.keepAlive(
            SharedPrefsHelper.getInstance().currentUser.id, callId, callDone,
            callInit, duration,
            type, sendMissedCall, callFailure
        )
        return withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                return@withContext if (response.isSuccessful && response.body() != null) {
                    val responseResult = firePopupAndReturnResponseBody(response.body()!!)
                    // Credits are saved before the Right is returned, so preferences already show
                    // the new balance when the caller sees the result; on any Left the stored
                    // credits stay unchanged.
                    SharedPrefsHelper.getInstance().setAvailableCredits(responseResult.credits)
                    Right(responseResult)
                } else {
                    Left(Result.ServerError(parseError(response)))
                }
            } catch (e: Exception) {
                Left(e.toResultError())
            }
        }
    }
}
