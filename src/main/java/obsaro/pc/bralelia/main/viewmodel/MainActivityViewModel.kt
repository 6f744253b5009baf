/*
 * Drives the main activity: it holds a MainActivityState in stateLiveData, copies badge data into
 * it, and sends one-shot commands through fireCommand for navigation, popups and profile updates.
 * On creation it reads the FCM token, stores it and hands it to SendRegTokenToServerUseCase.
 * Twilio Voice registration pairs that FCM token with the Twilio token kept in SharedPrefsHelper.
 * refreshTwToken, registerForCallInvites and the registration listener form a loop, and
 * isRetryingRegistration allows only one automatic retry per failure. Each onResume refetches the
 * profile and the badges.
 */
package obsaro.pc.bralelia.main.viewmodel

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import com.twilio.voice.RegistrationException
import com.twilio.voice.RegistrationListener
import com.twilio.voice.Voice
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.updateBadgesFromServer
import obsaro.pc.bralelia.main.activities.MainActivityState
import obsaro.pc.bralelia.main.domain.GetSupportUserUseCase
import obsaro.pc.bralelia.main.domain.MainActivityCommands.NavigateToSupportChat
import obsaro.pc.bralelia.main.domain.MainActivityCommands.OpenBecomeExpert
import obsaro.pc.bralelia.main.domain.MainActivityCommands.OpenSuccessExpert
import obsaro.pc.bralelia.main.domain.MainActivityCommands.SendEmailToSupport
import obsaro.pc.bralelia.main.domain.MainActivityCommands.ShowKycPopup
import obsaro.pc.bralelia.main.domain.MainActivityCommands.UserUpdated
import obsaro.pc.bralelia.main.domain.SendRegTokenToServerUseCase
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.profile.domain.usecase.GetProfileUseCase
import obsaro.pc.bralelia.profile.domain.usecase.GetProfileUseCaseParams
import obsaro.pc.bralelia.splash.domain.usecase.ClearPendingCreditsUseCase
import obsaro.pc.bralelia.splash.domain.usecase.RefreshTwTokenUseCase
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

/**
 * Only these two use cases come through the constructor. Every other dependency is looked up with
 * getKoin().get at the moment it is needed.
 */
class MainActivityViewModel(
    private val refreshTwTokenUseCase: RefreshTwTokenUseCase,
    private val clearPendingCreditsUseCase: ClearPendingCreditsUseCase
) :
    BaseStateViewModel<MainActivityState>(MainActivityState()) {

    /**
     * Assigned as the last step of init. The same instance is passed to every Voice.register call,
     * so all registration results come back through its two callbacks.
     */
    var registrationListener: RegistrationListener

    /**
     * False means the next registration failure starts a token refresh. True means that refresh
     * has already started, so another failure clears the flag and stops. Example: fail sets it to
     * true and refreshes; a second fail sets it to false with no retry; a third fail would then
     * retry again.
     */
    private var isRetryingRegistration = false

    init {

        // Mirror the first stored badge entry into the activity state
        stateLiveData.addSource(getKoin().get<UserRepository>().getAppBadgesLiveData()) { list ->
            list.firstOrNull()?.also {
                // Only the extra state is replaced, and every other field of baseState is kept. An
                // empty badge list leaves the state unchanged.
                stateLiveData.value =
                    baseState.copy(mExtraState = baseState.mExtraState.copy(it))
            }

        }
        sendRegTokenToServer()
        registrationListener = registrationListener()
    }

    private fun registrationListener(): RegistrationListener = object : RegistrationListener {
        override fun onRegistered(accessToken: String, fcmToken: String) {
            // Clearing the flag here lets a later failure start a fresh retry.
            isRetryingRegistration = false
            Log.d("toktok", "Successfully registered FCM")
        }

        override fun onError(error: RegistrationException, accessToken: String, fcmToken: String) {
            val message = String.format(
                Locale.US,
                "Twilio Registration Error: %d, %s",
                error.errorCode,
                error.message
            )
            // Registration failed, so fetch a fresh Twilio token. Its success handler stores the
            // token and calls registerForCallInvites, which registers again with this same
            // listener, so a repeated failure leads back here. Only one such retry is made in a row.
            if (!isRetryingRegistration) {
                isRetryingRegistration = true
                refreshTwToken()
            } else {
                isRetryingRegistration = false
            }
            Log.d("toktok", message)

        }
    }



    private fun sendRegTokenToServer() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null && !TextUtils.isEmpty(task.result)) {
                val token: String = task.result!!
                // The token is saved before it is sent, so later reads from SharedPrefsHelper
                // return the value the server was given.
                SharedPrefsHelper.getInstance().setfcmToken(token)
                Log.d(
                    "toktok:",
                    "Registering with FCM"
                )
                getKoin().get<SendRegTokenToServerUseCase>()
                    .invoke(token, scope = viewModelScope)
            }
        }
    }

    /**
     * Runs the same "profile"/"me" fetch as refreshProfile and is called from onResume. Its
     * trailing callback fires UserUpdated.
     */
    private fun updateProfile() {
        getKoin().get<GetProfileUseCase>().invokeFetch(
            viewModelScope,
            GetProfileUseCaseParams("profile", "me")) { fireCommand(UserUpdated) }
    }

    fun checkKycSetup() {
        // A command is sent only when the stored flag is set. Otherwise the call does nothing.
        if (SharedPrefsHelper.getInstance().isOutgoingKycSetup) fireCommand(ShowKycPopup)
    }

    /**
     * Both outcomes are only logged. Neither the state nor any command changes.
     */
    fun clearPendingCredits() {
        clearPendingCreditsUseCase(None, onSuccess = {
            Log.d("toktok:", "Success Getting Refresh TwToken: $it")
        }, onFailure = {
            Log.d("toktok:", "Error Posting Refresh TwToken")

        }, scope = viewModelScope)
    }

    fun offerFreeConsultationsClicked() {
        viewModelScope.launch {
            // The preferences are read on the IO dispatcher. Control then returns to
            // viewModelScope's main dispatcher, where the command is fired.
            val isExpertSetupComplete =
                withContext(Dispatchers.IO) { SharedPrefsHelper.getInstance().currentUser.isProfileCompleted }
            if (isExpertSetupComplete) fireCommand(OpenSuccessExpert) else fireCommand(
                OpenBecomeExpert
            )
        }
    }

    override fun onResume() {
        super.onResume()
        updateProfile()
        updateBadgesFromServer(viewModelScope)
    }

    fun onSupportMenuItemClicked() {
        // The progress dialog is shown before the request starts and is hidden again in
        // onCompleted.
        stateLiveData.value = baseState.copy(progressDialogVisible = true)
        getKoin().get<GetSupportUserUseCase>()
            .invoke(
            None,
            onSuccess = { user ->
                if (!SharedPrefsHelper.getInstance().currentUser.isExpert && !SharedPrefsHelper.getInstance().currentUser.isPremium) {
                    fireCommand(SendEmailToSupport)
                } else {
                    fireCommand(
                        NavigateToSupportChat(
                            user.id,
                            String.empty(),
                            user.profilePicture,
                            user.level
                        )
                    )
                }
            },
            onCompleted = { stateLiveData.value = baseState.copy(progressDialogVisible = false) },
            scope = viewModelScope)
    }

    fun onTimerTicked(remainingTime: Long, current: Int) {
        // Each tick starts its own IO coroutine to write the remaining time and the current value
        // into the preferences.
        viewModelScope.launch(Dispatchers.IO) { SharedPrefsHelper.getInstance().updateUserFreeConsultationTimer(remainingTime, current) }
    }

    fun refreshProfile() {
        getKoin().get<GetProfileUseCase>().invokeFetch(
            viewModelScope,
            GetProfileUseCaseParams("profile", "me")) { fireCommand(UserUpdated) }
    }


    fun refreshTwToken() {
        // The new token has to be stored before registerForCallInvites runs, because that method
        // reads twilioToken from SharedPrefsHelper.
        refreshTwTokenUseCase(None, onSuccess = {
            Log.d("toktok:", "Success Getting Refresh TwToken")
            SharedPrefsHelper.getInstance().twilioToken = it
            registerForCallInvites()
        }, onFailure = {
            Log.d("toktok:", "Error Posting Refresh TwToken")

        }, scope = viewModelScope)
    }


    fun registerForCallInvites() {
        // The FCM token is fetched again here rather than read from the preferences, and it is
        // stored again when it is valid.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null && !TextUtils.isEmpty(task.result)) {
                val token: String = task.result!!
                SharedPrefsHelper.getInstance().setfcmToken(token)
                Log.d(
                    "toktok:",
                    "Registering with FCM"
                )
                // Registers over the FCM channel with the stored Twilio token. Success or failure
                // arrives in registrationListener, and that listener decides whether to retry.
                Voice.register(
                    SharedPrefsHelper.getInstance().twilioToken, Voice.RegistrationChannel.FCM, token,
                    registrationListener
                )
            }
        }
    }

}
