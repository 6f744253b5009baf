/*
 * Runs the splash-screen sign-in flow and reports each outcome as a one-shot command on
 * splashScreenCommand. Guest registration goes through the login use case, then a Firebase sign-in
 * with the custom token it returns. That sign-in then fetches the messaging token and hands it to
 * the server use case before SignInCompleted is posted. A token refresh instead posts SignIn with
 * the new value, which signInUser can then use to sign in with Firebase. Failures become Logout,
 * SignInFailed, a snackbar or a dialog, depending on which step failed.
 */
package obsaro.pc.bralelia.splash.presentation.viewmodel

import android.text.TextUtils
import android.util.Log
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.model.SingleLiveEvent
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseViewModel
import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent
import obsaro.pc.bralelia.login.domain.usecase.LoginUseCase
import obsaro.pc.bralelia.main.domain.SendRegTokenToServerUseCase
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.pickers.domain.repository.DataLoaderRepository
import obsaro.pc.bralelia.pickers.presentation.model.CountryUiEntity
import obsaro.pc.bralelia.splash.domain.usecase.RefreshTokenUseCase
import obsaro.pc.bralelia.splash.domain.usecase.RefreshTwTokenUseCase
import obsaro.pc.bralelia.splash.domain.usecase.SignInWithFirebaseUseCase
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class SplashScreenViewModel(private val refreshTokenUseCase: RefreshTokenUseCase,
                            private val signInWithFirebaseUseCase: SignInWithFirebaseUseCase,
                            private val refreshTwTokenUseCase: RefreshTwTokenUseCase,
                            private val loginUseCase: LoginUseCase): BaseViewModel() {

    /**
     * The only output channel. Each outcome below posts at most one command here, wrapped in
     * SingleEvent so that it is handled once.
     */
    val splashScreenCommand = SingleLiveEvent<SingleEvent<SplashScreenCommand>>()


    /**
     * Signs in to Firebase with a token that is already held. Success posts SignInSuccess, and any
     * failure posts Logout rather than an error message.
     */
    fun signInUser(token: String) {
        signInWithFirebaseUseCase.invoke(scope = viewModelScope, params = SignInWithFirebaseUseCase.Params(token = token),
            onSuccess = {
                Log.d("toktok", "SplashScreen Signed in User Success")
                splashScreenCommand.value = SingleEvent(SplashScreenCommand.SignInSuccess)
            }, onFailure = {
                splashScreenCommand.value = SingleEvent(SplashScreenCommand.Logout)

            })

    }

    /**
     * Second stage of guest registration. The firebaseToken is used only for the sign-in, while
     * the user id and the four flags pass unchanged into SignInCompleted.
     */
    private fun loginWithCustomToken(returningUser: Boolean, userId: String, firebaseToken: String, isEligible: Boolean, payToBeVerified: Boolean, isBraleliaVerified: Boolean) {
        signInWithFirebaseUseCase.invoke(scope = viewModelScope, params = SignInWithFirebaseUseCase.Params(token = firebaseToken),
            onSuccess = {
                FirebaseMessaging.getInstance().token.addOnCompleteListener(object: OnCompleteListener<String> {
                    override fun onComplete(task: Task<String>) {
                     if (task.isSuccessful) {
                            // SignInCompleted is posted only when the messaging-token task
                            // succeeds with a non-empty token. Otherwise the listener ends without
                            // posting anything.
                            if(task.result != null && !TextUtils.isEmpty(task.result)) {
                                // Register the messaging token with the server before completing sign-in
                                getKoin().get<SendRegTokenToServerUseCase>().invoke(task.result!!, scope = viewModelScope)
                                splashScreenCommand.value =
                                    SingleEvent(SplashScreenCommand.SignInCompleted(returningUser, userId,
                                        isEligible, payToBeVerified, isBraleliaVerified))
                            }
                        }
                    }

                })



            }, onFailure = {
                handleFailedSignIn(it)
            })
    }


    /**
     * On success, posts SignIn carrying the refreshed value. Any failure posts Logout.
     */
    fun refreshToken() {
        refreshTokenUseCase.invoke(scope = viewModelScope, params = None,
            onSuccess = { splashScreenCommand.value = SingleEvent(SplashScreenCommand.SignIn(it)) },
            onFailure = { splashScreenCommand.value = SingleEvent(SplashScreenCommand.Logout) })
    }

    /**
     * Registers a guest. A null device id or country code becomes an empty string, and the stored
     * current user's id is passed along. Success continues into loginWithCustomToken, and failure
     * posts SignInFailed.
     */
    suspend fun registerGuest(countryCode: String?, deviceId: String?,
                              utmCampaign: String,
                              utmMedium: String,
                              utmSource: String,
                              utmTerm: String,
                              utmContent: String,
                              referredBy: String,
                              broadcastId: String) {

        // The empty strings and the true literal fill Params slots that this guest path doesn't
        // supply, so their positions must keep matching the LoginUseCase.Params constructor order.
        loginUseCase.invoke(scope = viewModelScope,
            params = LoginUseCase.Params(utmCampaign, utmMedium, utmSource, utmTerm, utmContent,
                deviceId?:"", "", "", "", "", true,
                referredBy, broadcastId,
                SharedPrefsHelper.getInstance().getCurrentUser().id, countryCode?:""),
            onSuccess = {

                loginWithCustomToken(it.returningUser, it.userId, it.firebaseToken
                    ,  it.isEligible, it.isPayForVerified, it.isBraleliaVerified)
            }, onFailure = {
                splashScreenCommand.value = SingleEvent(SplashScreenCommand.SignInFailed)
            })
    }


    /**
     * Commands the splash UI reacts to. Dialog takes either a text or a string resource id,
     * defaulting to null and 0.
     */
    sealed class SplashScreenCommand {
        data class SignIn(val token: String): SplashScreenCommand()
        data class Snackbar(@StringRes val message: Int): SplashScreenCommand()
        object NetworkError: SplashScreenCommand()
        data class Dialog(val message: String? = null, @StringRes val messageId: Int = 0): SplashScreenCommand()
        object Logout: SplashScreenCommand()
        object SignInSuccess: SplashScreenCommand()
        object SignInFailed: SplashScreenCommand()
        data class SignInCompleted(val returningUser: Boolean, val userId: String, val eligible: Boolean,
                                   val payForVerified: Boolean, val braleliaVerified: Boolean): SplashScreenCommand()
    }

    /**
     * Maps a failed custom-token sign-in to a command. An error that is not a Result.Exception
     * posts nothing.
     */
    private fun handleFailedSignIn(error: Result.Error) {
        if (error is Result.Exception) {

            // A Firebase network exception shows the connection snackbar and returns early, so the
            // dialog below is not posted as well.
            if (error.throwable is FirebaseNetworkException) {
                splashScreenCommand.value =
                    SingleEvent(SplashScreenCommand.Snackbar(R.string.internet_connection_problem))
                return
            }

            // Every other exception shows the dialog, using a resource id and no text.
            splashScreenCommand.value =
                SingleEvent(SplashScreenCommand.Dialog(messageId = R.string.we_sent_you_new_code_if_didnt_work_use_call_me))
        }
    }

    /**
     * Runs the lookup on Dispatchers.Default and gets the repository from Koin on each call. It
     * returns the repository's answer, which may be null.
     */
    suspend fun getCountry(countryCode: String?): CountryUiEntity? = withContext(Dispatchers.Default) {
        val repository: DataLoaderRepository = getKoin().get<DataLoaderRepository>()
        repository.getCountry(countryCode)
    }

}
