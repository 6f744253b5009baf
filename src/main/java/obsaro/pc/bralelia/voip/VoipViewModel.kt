/*
 * Holds the state of one call screen and turns use case results into one-shot UI commands. Each
 * public action launches a use case in viewModelScope. Its callbacks either replace the single
 * VOIPState in stateLiveData with an edited copy of the current value, or post a Commands value
 * wrapped in SingleEvent to commandsLiveData. createRoom marks the call as outgoing on
 * VoipService, and requestTwToken reads that direction to choose the price it sends. Both store
 * the returned token through SharedPrefsHelper.
 */
package obsaro.pc.bralelia.voip

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bralelia.voip.sealed.CallDirection
import io.objectbox.android.ObjectBoxLiveData
import obsaro.pc.bralelia.base.presentation.model.SingleLiveEvent
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseViewModel
import obsaro.pc.bralelia.common.domain.usecase.GetFreeConsultationUseCase
import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.voip.data.model.CallUserRequest
import obsaro.pc.bralelia.voip.domain.model.CallUserDataEntity
import obsaro.pc.bralelia.voip.domain.usecase.CallUserUseCase
import obsaro.pc.bralelia.voip.domain.usecase.CreateRoomUseCase
import obsaro.pc.bralelia.voip.domain.usecase.GetCallUserUseCase
import obsaro.pc.bralelia.voip.domain.usecase.KeepAliveUseCase
import obsaro.pc.bralelia.voip.domain.usecase.RequestCallTokenUseCase

class VoipViewModel(
    private val callUserUseCase: CallUserUseCase,
    private val keepAliveUseCase: KeepAliveUseCase,
    private val getCallUserUseCase: GetCallUserUseCase,
    private val getFreeConsultationUseCase: GetFreeConsultationUseCase,
        private val createRoomUseCase: CreateRoomUseCase,
        private val requestCallTokenUseCase: RequestCallTokenUseCase,
) : BaseViewModel() {
    /**
     * callId starts empty and freeSeconds starts at 0 until the matching use case succeeds. Once
     * canRateFired is true, nothing in this class sets it back, so FireRating is posted at most
     * once per view model.
     */
    data class VOIPState(
        val callId: String,
        val freeSeconds: Int = 0,
        val user: CallUserDataEntity?,
        val canRateFired: Boolean = false
    )

    /**
     * Each read returns a copy of the live value. The force unwrap depends on the init block
     * having set a value, which works because stateLiveData is initialised before init runs in
     * declaration order.
     */
    private val currentState: VOIPState
        get() = stateLiveData.value!!.copy()

    private val stateLiveData = MutableLiveData<VOIPState>()
    val commandsLiveData = SingleLiveEvent<SingleEvent<Commands>>()

    init {
        stateLiveData.value = VOIPState(callId = "", user = null)
    }

    fun callId() = currentState.callId
    fun freeSecondsValue() = currentState.freeSeconds

    fun getUserInfoLiveData(userId: String): ObjectBoxLiveData<CallUserDataEntity> {
        return getCallUserUseCase.getUserInfoLiveData(userId)
    }

    fun callUser(callUserRequest: CallUserRequest) {
        // Only failure is handled here: any error closes the screen, and success posts nothing.
        callUserUseCase(CallUserUseCase.Params(callUserRequest),
            onFailure = { _ ->
                commandsLiveData.value = SingleEvent(Commands.FinishActivity)
            },
            scope = viewModelScope
        )
    }

    /**
     * The user is stored before RemoteUserReady is posted, so an observer reacting to that command
     * already sees the new user through currentUser.
     */
    fun getCallUser(userId: String) {
        getCallUserUseCase(GetCallUserUseCase.Params(userId),
            onSuccess = { data ->
                stateLiveData.value = currentState.copy(user = data)

                commandsLiveData.value = SingleEvent(Commands.RemoteUserReady)
            },
            scope = viewModelScope
        )
    }

    fun getFreeSeconds(otherUserId: String, callerId: String, receiverId: String) {
        // Until this succeeds, freeSecondsValue() keeps returning 0. On failure the state is left
        // unchanged.
        getFreeConsultationUseCase(GetFreeConsultationUseCase.Params(otherUserId, callerId, receiverId),
            onSuccess = {
                stateLiveData.value = currentState.copy(freeSeconds = it.value)
            },
            scope = viewModelScope)
    }


    fun keepAlive(
            callId: String,
            type: String,
            callDone: Boolean = false,
            callInit: Boolean = false,
            duration: Int? = 0,
            sendMissedCall: Boolean = false,
            callFailure: Boolean = false,
            onSuccess: (suspend () -> Unit)? = {},
        ) {

        // callId is stored before the request is sent, so callId() returns it even if the
        // keepalive later fails.
        stateLiveData.value = currentState.copy(callId = callId)

        // A null duration is sent as 0, the same as the default.
        keepAliveUseCase(KeepAliveUseCase.Params(callId, type, callDone, callInit, duration
                ?: 0, sendMissedCall, callFailure),
                onSuccess = {
                    onSuccess?.invoke()
                    commandsLiveData.value = SingleEvent(Commands.ServerUp)

                    Log.d("toktok:", "Success keepalive response")
                    if (it.canRate && !currentState.canRateFired) {
                        // Rating needs all three conditions: canRate, no earlier rating, and
                        // maxDuration of 0. For example, canRate true with maxDuration 0 posts
                        // FireRating and then FinishMaxDuration in the same callback. canRate true
                        // with maxDuration 30 posts neither.
                        if (it.maxDuration == 0) {
                            stateLiveData.value = currentState.copy(canRateFired = true)
                            commandsLiveData.value = SingleEvent(Commands.FireRating(callId, it.duration, it.totalCost))
                        }
                    }
                    if (it.maxDuration == 0) {
                        Log.d("toktok:", "maxDuration=0")
                        // This is posted on every successful response whose maxDuration is 0,
                        // whether or not rating applies.
                        commandsLiveData.value = SingleEvent(Commands.FinishMaxDuration)
                    }


                },
                onFailure = { error ->
                    Log.d("toktok:", error.toString())
                    Log.d("toktok:", "maxDuration=0")
                    commandsLiveData.value = SingleEvent(Commands.ServerDown)
                },
                scope = viewModelScope
            )

    }

    fun createRoom(target: String, expectedPrice: Float, onSuccess: (suspend () -> Unit)? = {}) {
        Log.d("toktok:", "Creating Room..." + target + " " + expectedPrice)
        // The direction is set before the request so that a later requestTwToken call sees
        // Outgoing and sends the real price.
        VoipService.curCallDirection = CallDirection.Outgoing
        val params = CreateRoomUseCase.Params(target, expectedPrice)

        Log.d("toktok:", "Created Room Prams...")
        createRoomUseCase(
                params,
                onSuccess = { data ->

                    onSuccess?.invoke()

                    Log.d("toktok:", "Success Create Room response" + data?.roomname)
                    if (data?.status == 200) {
                        // Only status 200 stores the token and posts RoomReady with the room name
                        // and id from the response.
                        SharedPrefsHelper.getInstance().setTwilioToken(data.twilioToken)
                        commandsLiveData.value = SingleEvent(Commands.RoomReady(data.roomname, data.roomid))
                    } else if (data?.status == 403) {
                        // A 403 status and a transport failure both end as RoomUnavailable with
                        // empty name and id. Any other status, including a null response, is only
                        // logged, so the UI gets no command.
                        commandsLiveData.value = SingleEvent(Commands.RoomUnavailable("", ""))
                    } else {
                        Log.d("toktok:", "Failed to Create Room response Status: " + data?.status)
                    }

                },
                onFailure = { error ->
                    Log.d("toktok:", "Failed to Create Room response " + error)
                    commandsLiveData.value = SingleEvent(Commands.RoomUnavailable("", ""))
                },
                scope = viewModelScope
        )
    }

    fun requestTwToken(target: String, expectedPrice: Float, onSuccess: (suspend () -> Unit)? = {}) {
        var params = RequestCallTokenUseCase.Params(target, expectedPrice)

        // Incoming calls request the token with a price of -1
        if (VoipService.curCallDirection == CallDirection.Incoming) {
            // The target is kept; only the price changes.
            params = RequestCallTokenUseCase.Params(target, -1f)
        }
        Log.d("toktok:", "Created Room Prams...")
        // On success the token is stored even when the response is null, and TwTokenRefreshed is
        // always posted. A failure is only logged and posts no command.
        requestCallTokenUseCase(
                params,
                onSuccess = { data ->

                    onSuccess?.invoke()

                    Log.d("toktok:", "Success Getting TwToken")
                    SharedPrefsHelper.getInstance().setTwilioToken(data?.twilioToken)
                    commandsLiveData.value = SingleEvent(Commands.TwTokenRefreshed())


                },
                onFailure = { _ ->
                    Log.d("toktok:", "Failed to Refresh TwToken")
                },
                scope = viewModelScope
        )
    }

    /**
     * The setter works through a copy, so callId, freeSeconds and canRateFired keep their values.
     */
    var currentUser: CallUserDataEntity?
        get() = currentState.user
        set(value) {
            stateLiveData.value = currentState.copy(user = value)
        }

    /**
     * Returns an empty string when no user has been loaded.
     */
    fun getUserName(): String {
        return currentState.user?.fullName ?: ""
    }

    /**
     * Returns null until a user is set, and likewise for the video rate below.
     */
    fun getExpectedPrice(): Float? {
        return currentState.user?.voiceRate
    }

    fun getExpectedVideoPrice(): Float? {
        return currentState.user?.videoRate
    }

    fun sendCallEndedEvent() {

    }

    fun sendCallEstablishedEvent() {

    }

    fun sendCallProgressingEvent() {


    }

    /**
     * Sealed, so a when over these commands in the UI can be exhaustive without an else branch.
     */
    sealed class Commands {

        class RoomUnavailable(val roomname: String, val roomid: String) : Commands()
        class RoomReady(val roomname: String, val roomid: String) : Commands()
        class TwTokenRefreshed() : Commands()
        object RemoteUserReady : Commands()
        object FinishActivity : Commands()
        object FinishMaxDuration : Commands()
        object ServerUp : Commands()
        object ServerDown : Commands()
        /**
         * callId comes from the keepalive call; duration and cost are copied from its response.
         */
        class FireRating(val callId: String, val duration: Int, val cost: Double) : Commands()
    }


}
