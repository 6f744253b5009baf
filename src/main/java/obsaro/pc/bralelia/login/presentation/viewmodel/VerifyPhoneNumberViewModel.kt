/*
 * Drives login by phone verification. init stores campaign and identity data in state, sets the
 * activity and asks for an SMS code through callMe. verifyCode checks the entered code with the
 * server to get an auth token. login then either hands that token back or logs in on the server,
 * which may ask for an email code first. Finally it signs into Firebase with the returned custom
 * token and registers the messaging token. The UI learns of results only through fired Commands.
 * State changes by copying mExtraState into stateLiveData, and init must run first because callMe
 * and login read the lateinit activity.
 */
package obsaro.pc.bralelia.login.presentation.viewmodel

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Timer
import java.util.TimerTask
import org.koin.core.get
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.login.domain.usecase.CallMeUseCase
import obsaro.pc.bralelia.login.domain.usecase.LoginUseCase
import obsaro.pc.bralelia.login.domain.usecase.PhoneFilledUseCase
import obsaro.pc.bralelia.login.domain.usecase.VerifyPhoneCodeUseCase
import obsaro.pc.bralelia.main.domain.SendRegTokenToServerUseCase
import obsaro.pc.bralelia.network.NetworkHandler
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.splash.domain.usecase.SignInWithFirebaseUseCase
import obsaro.pc.bralelia.utils.helpers.FirebaseHelper
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.utils.helpers.TelephonyHelper

class VerifyPhoneNumberViewModel(private val signInWithFirebaseUseCase: SignInWithFirebaseUseCase,
                                 private val callMeUseCase: CallMeUseCase,
                                 private val verifyPhoneCodeUseCase: VerifyPhoneCodeUseCase,
                                 private val loginUseCase: LoginUseCase,
                                 private val phoneFilledUseCase: PhoneFilledUseCase,
                                 private val networkHandler: NetworkHandler): BaseStateViewModel<VerifyPhoneNumberViewModel.ViewModelState>(ViewModelState()) {

    /**
     * Used for the SIM check, for runOnUiThread in the timer callbacks and for the Firebase
     * sign-in step; it is assigned only in init.
     */
    private lateinit var activity: Activity
    /**
     * Counts callMe retries made while the code token is missing; it keeps growing across calls
     * and nothing here resets it.
     */
    private var trials = 0

    companion object {
        const val SMS_TIMEOUT = 60000L
    }


    /**
     * Once the server has asked for email verification, the entered code is sent to login as the
     * email code together with skip. Otherwise it is treated as the phone code and skip is not
     * used.
     */
    fun verifyCode(code: String, skip: Boolean = false) {
        fireCommand(Command.Loading)

        if (state.emailVerificationRequired)
            login(code, skip)
        else {
            // Only 4- or 6-character codes go to the server, so "12345" returns here with no
            // further command.
            if (code.length != 4 && code.length != 6)
                return

            // The plus sign is removed from the stored number, so "+4912345" is sent as "4912345".
            // The lambda that receives the token stores it and continues to login, and a rejected
            // code shows invalid_code.
            verifyPhoneCodeUseCase(VerifyPhoneCodeUseCase.Params(state.phoneNumber.replace("+",""), code),
            {},
            {
                // Stored in state because login reads state.authToken rather than taking it as a
                // parameter.
                stateLiveData.value = baseState.copy(mExtraState = baseState.mExtraState.copy(authToken = it))
                loginWithoutCode()
            },
            {
                fireCommand(Command.Snackbar(R.string.invalid_code))
            },
            {},
            viewModelScope)
        }
    }

    /**
     * Runs after the phone code succeeds, with no email code yet and skip set to false.
     */
    private fun loginWithoutCode() {
        login("", false)
    }

    /**
     * When shouldSendResult is set, the auth token is handed to the caller as AuthTokenSuccessful
     * and no server login takes place. Otherwise the stored campaign and identity data, the token,
     * the email code and skip are sent to LoginUseCase.
     */
    private fun login(emailCode: String, skip: Boolean) {
        if (state.shouldSendResult) {
            fireCommand(Command.AuthTokenSuccessful(state.authToken))
        }
        else {
            val userId = SharedPrefsHelper.getInstance().currentUser.id
            loginUseCase(LoginUseCase.Params(state.campaignName,
            state.campaignMedium,
            state.campaignSource,
            state.campaignTerm,
            state.campaignContent,
            state.deviceId,
            state.fullName,
            state.authToken,
            state.phoneNumber,
            emailCode,
            skip,
            state.referredBy,
            state.broadcastId,
                userId,
            ""), {},
            {
                // email verification is required, or the email code was wrong
                if (it.emailVerificationRequired || it.emailVerificationRetry) {
                    // Setting this flag makes the next verifyCode call go straight to login as an
                    // email code instead of checking a phone code.
                    stateLiveData.value = baseState.copy(mExtraState = baseState.mExtraState.copy(emailVerificationRequired = true))

                    // A retry means the email code just sent was wrong. A first request instead
                    // passes the email hint to the UI.
                    if (it.emailVerificationRetry)
                        fireCommand(Command.WrongEmailCode)
                    else {
                        fireCommand(Command.EmailVerificationRequired(it.emailHint))
                    }
                }

                else
                    loginWithCustomToken(activity, it.returningUser, it.userId, it.firebaseToken, it.isEligible, it.isPayForVerified, it.isBraleliaVerified)
            },
            {
                // Every failed login, whatever the cause, is reported as the same SignInFailed
                // command.
                fireCommand(Command.SignInFailed)
            },
                {},
                viewModelScope)
        }
    }

    /**
     * Asks the server to deliver a code over the given channel; init uses "sms".
     */
    fun callMe(phoneNumber: String, channel: String) {
        // With no SIM card, CodeSent is fired at once and no request is made.
        if (!TelephonyHelper.isSimCardAvailable(activity)) {
            fireCommand(Command.CodeSent)
            return
        }

        val userId = SharedPrefsHelper.getInstance().currentUser.id
        // With no stored user id, it returns without firing any command.
        if (userId.isNullOrEmpty()) return

        // While no code token is stored, callMe reschedules itself, waiting n seconds on try n.
        // Tries 1 to 11 wait 1+2+…+11 = 66 seconds in all, and Loading is fired only on the first
        // try.
        if (SharedPrefsHelper.getInstance().getcodeToken().isNullOrEmpty()) {
            if (trials < 11) {
                trials++

                if (trials == 1) fireCommand(Command.Loading)

                // The TimerTask runs on the timer's own thread, so the retry is posted back to the
                // UI thread before callMe runs again.
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // Each Timer runs a single task, and cancel ends its thread after that one
                        // run.
                        timer.cancel()
                        activity.runOnUiThread {
                            callMe(phoneNumber, channel)
                        }
                    }
                }, trials * 1000L)

            }
            else {
                // Storing "missing" makes the token non-empty, so the next callMe skips this wait
                // and sends "missing" as the token.
                SharedPrefsHelper.getInstance().setcodeToken("missing")
                fireCommand(Command.NetworkError)
            }

            return
        }

        fireCommand(Command.Loading)

        callMeUseCase(CallMeUseCase.Params(phoneNumber,
            channel,
            SharedPrefsHelper.getInstance().getcodeToken()), {},
            {
                // The number is kept only when the request succeeds; verifyCode later reads it
                // from state.
                stateLiveData.value = baseState.copy(mExtraState = baseState.mExtraState.copy(phoneNumber = phoneNumber))

                // An "sms" request whose result is false hides the SMS option. Every other
                // success, including a false result on another channel, counts as CodeSent.
                if (!it.result && channel == "sms")
                    fireCommand(Command.HideSms)
                else
                    fireCommand(Command.CodeSent)
            },
            {
                fireCommand(Command.CallFailed)
            },
            {},
            viewModelScope)
    }

    /**
     * Clears the stored messaging tokens and signs out of Firebase, then waits 3 seconds before
     * signing in with the server-issued token. After sign-in it fetches the messaging token, sends
     * it to the server and reports SignInCompleted.
     */
    private fun loginWithCustomToken(activity: Activity,
                                     isReturningUser: Boolean,
                                     userId: String,
                                     firebaseToken: String,
                                     eligible: Boolean,
                payForVerified: Boolean,
                braleliaVerified: Boolean) {

        SharedPrefsHelper.getInstance().setfcmToken(null)
        SharedPrefsHelper.getInstance().setFirebaseRegToken(null)

        FirebaseHelper.signOutFirebase()

        // give the Firebase sign-out time to finish before signing in again
        val timer = Timer()
        fireCommand(Command.Loading)
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                activity.runOnUiThread {
                    signInWithFirebaseUseCase(SignInWithFirebaseUseCase.Params(firebaseToken), {},
                    {
                        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                            if (task.isSuccessful && task.result != null && !TextUtils.isEmpty(task.result)) {
                                val token = task.result as String
                                // The use case is resolved from Koin each time this callback runs,
                                // not injected through the constructor.
                                val sendRegTokenToServerUseCase: SendRegTokenToServerUseCase = get()
                                sendRegTokenToServerUseCase(token, {}, {}, {}, {}, viewModelScope)
                                fireCommand(Command.SignInCompleted(isReturningUser, userId, eligible, payForVerified, braleliaVerified))
                            }
                        }
                    },
                    {
                        handleFailedSignIn(it)
                    },
                    {},
                    viewModelScope)
                }
            }
        }, 3000L)
    }

    /**
     * Only Result.Exception leads to a message: a FirebaseNetworkException shows a connection
     * snackbar, and any other exception shows the new-code dialog. Other Result.Error kinds fire
     * nothing.
     */
    private fun handleFailedSignIn(it: Result.Error) {
        if (it is Result.Exception) {
            if (it.throwable is FirebaseNetworkException) {
                fireCommand(Command.Snackbar(R.string.internet_connection_problem))
            } else {
                fireCommand(Command.Dialog(messageId = R.string.we_sent_you_new_code_if_didnt_work_use_call_me))
            }

        }
    }

    /**
     * Must be called before anything else that uses activity. A null deviceId is stored as "".
     */
    fun init(phoneNumber: String,
             campaignName: String,
             campaignMedium: String,
             campaignSource: String,
             campaignTerm: String,
             campaignContent: String,
             deviceId: String?,
             fullName: String,
             shouldSendResult: Boolean,
             referredBy: String,
             broadcastId: String,
             activity: Activity) {

        stateLiveData.value = baseState.copy(mExtraState = baseState.mExtraState.copy(phoneNumber = phoneNumber,
        campaignName = campaignName,
        campaignMedium = campaignMedium,
        campaignSource = campaignSource,
        campaignTerm = campaignTerm,
        campaignContent = campaignContent,
        deviceId = deviceId ?: "",
        fullName = fullName,
        shouldSendResult = shouldSendResult,
        referredBy = referredBy,
        broadcastId = broadcastId))

        this.activity = activity

        // The first SMS code is requested as soon as the state is filled in.
        callMe(phoneNumber, "sms")
    }

    /**
     * Reports the number and location along with the stored deviceId; the result callbacks are
     * empty, so the outcome does not reach the UI.
     */
    fun phoneFilled(location: String, phoneNumber: String, ) {
        phoneFilledUseCase(PhoneFilledUseCase.Params(state.deviceId, phoneNumber, location), {},
        {

        },
        {

        },
        {},
        viewModelScope)
    }

    /**
     * One-shot events that the screen reacts to; this view model tells the UI about progress,
     * results and errors only through them.
     */
    sealed class Command : BaseSingleEventCommands() {
        object VerificationFailed: Command()
        data class VerificationCompleted(val code: String): Command()
        object CodeSent: Command()
        object Timeout: Command()
        object Loading: Command()
        data class SignInCompleted(val returningUser: Boolean,
                                   val userId: String,
                                   val eligible: Boolean,
                                   val payForVerified: Boolean,
                                   val braleliaVerified: Boolean): Command()
        object SignInFailed: Command()
        object HideSms: Command()
        object NetworkError: Command()
        /**
         * handleFailedSignIn fills in only messageId, leaving message null.
         */
        data class Dialog(val message: String? = null, val messageId: Int = 0): Command()
        data class Snackbar(val message: Int): Command()
        object CallFailed: Command()
        data class AuthTokenSuccessful(val authToken: String): Command()
        data class EmailVerificationRequired(val emailHint: String) : Command()
        object WrongEmailCode: Command()
    }

    /**
     * Held as mExtraState inside the base state and replaced as a whole through copy; state reads
     * these fields.
     */
    data class ViewModelState(val verificationId: String = "",
                              val forceResendingToken: PhoneAuthProvider.ForceResendingToken? = null,
                              val phoneAuthCredential: PhoneAuthCredential? = null,
                              val phoneNumber: String = "",
                              val campaignName: String = "",
                              val campaignMedium: String = "",
                              val campaignSource: String = "",
                              val campaignTerm: String = "",
                              val campaignContent: String = "",
                              val deviceId: String = "",
                              val fullName: String = "",
                              val authToken: String = "",
                              val shouldSendResult: Boolean = false,
                              val emailVerificationRequired: Boolean = false,
                              val referredBy: String = "",
                              val broadcastId: String = "")
}
