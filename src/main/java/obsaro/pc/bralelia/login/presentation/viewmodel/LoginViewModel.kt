/*
 * Drives the login screen: it builds campaign and referral attribution into state, uses it to ask
 * for suggested experts, requests a verification code for a phone number, and signs into Firebase
 * with a custom token. Results reach the screen only as one-shot LoginCommand values sent through
 * fireCommand, while the attribution fields live in ViewModelState inside the base class's state.
 * getExperts and isDeepLink read the UTM fields from state, so they are empty until
 * initViewModelState has run. After sign-in, the messaging token is fetched and handed to
 * SendRegTokenToServerUseCase before SignInCompleted is fired.
 */
package obsaro.pc.bralelia.login.presentation.viewmodel

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

import io.objectbox.kotlin.boxFor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.common.data.objectbox.boxStore
import obsaro.pc.bralelia.common.domain.usecase.RequestCodeTokenUseCase
import obsaro.pc.bralelia.common.presentation.extensions.ifEmptyOrNull
import obsaro.pc.bralelia.common.presentation.model.InstallReferrer
import obsaro.pc.bralelia.login.domain.usecase.ExpertsUseCase
import obsaro.pc.bralelia.login.domain.usecase.LoginUseCase
import obsaro.pc.bralelia.main.domain.SendRegTokenToServerUseCase
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.pickers.domain.repository.DataLoaderRepository
import obsaro.pc.bralelia.pickers.presentation.model.CountryUiEntity
import obsaro.pc.bralelia.splash.domain.usecase.SignInWithFirebaseUseCase
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.utils.helpers.TelephonyHelper

/**
 * The four use cases come in through the constructor, while SendRegTokenToServerUseCase and
 * DataLoaderRepository are resolved from Koin each time they are used.
 */
class LoginViewModel(
    private val expertsUseCase: ExpertsUseCase,
    private val loginUseCase: LoginUseCase,
    private val signInWithFirebaseUseCase: SignInWithFirebaseUseCase,
    private val requestCodeTokenUseCase: RequestCodeTokenUseCase
) : BaseStateViewModel<LoginViewModel.ViewModelState>(LoginViewModel.ViewModelState()) {


    /**
     * One-shot events for the screen, each delivered once through fireCommand rather than kept in
     * state.
     */
    sealed class LoginCommand : BaseSingleEventCommands() {
        data class Dialog(val message: String? = null, val messageId: Int = 0) : LoginCommand()
        data class Snackbar(val message: Int) : LoginCommand()
        object SignInFailed : LoginCommand()
        /**
         * The four flags are passed through unchanged from the arguments of loginWithCustomToken.
         */
        data class SignInCompleted(
            val returningUser: Boolean, val userId: String,
            val eligible: Boolean,
            val payForVerified: Boolean,
            val braleliaVerified: Boolean
        ) : LoginCommand()

        class ExpertsSuggestionReady(val experts: List<BaseUiEntity>) : LoginCommand()
        object TokenRequested : LoginCommand()
    }

    /**
     * Every field defaults to an empty string, and the empty instance seeds the base state, so
     * reads before initViewModelState see empty strings, not nulls.
     */
    data class ViewModelState(
        val utmCampaign: String = "",
        val userId: String = "",
        val utmSource: String = "",
        val utmMedium: String = "",
        val utmTerm: String = "",
        val utmContent: String = "",
        val referredBy: String = "",
        val broadcastId: String = ""
    )

    /**
     * Passes source, medium and campaign, in that order, from the current state; no failure
     * handler is given, so a failed lookup fires no command.
     */
    private fun getExperts() {

        expertsUseCase.invoke(ExpertsUseCase.Params(
            state.utmSource,
            state.utmMedium,
            state.utmCampaign
        ), onSuccess = {
            fireCommand(LoginCommand.ExpertsSuggestionReady(it))
        }, scope = viewModelScope)
    }

    private fun loginWithCustomToken(
        isReturningUser: Boolean,
        userId: String,
        firebaseToken: String,
        eligible: Boolean,
        payForVerified: Boolean,
        braleliaVerified: Boolean
    ) {

        // The messaging token is fetched only after the Firebase sign-in succeeds, and its
        // listener runs later on the task's callback, outside the use case's scope.
        signInWithFirebaseUseCase.invoke(
            SignInWithFirebaseUseCase.Params(firebaseToken),
            onSuccess = {
                FirebaseMessaging.getInstance().token.addOnCompleteListener {
                    onTokenComplete(
                        it,
                        isReturningUser,
                        userId, eligible,
                        payForVerified,
                        braleliaVerified
                    )
                }
            },
            onFailure = {
                handleFailedSignIn(it)
            },
            scope = viewModelScope)
    }

    /**
     * Only a Result.Exception shows the connection snackbar; any other Result.Error kind fires no
     * command at all.
     */
    private fun handleFailedSignIn(it: Result.Error) {
        if (it is Result.Exception) {
            fireCommand(LoginCommand.Snackbar(R.string.internet_connection_problem))
        }
    }

    private fun onTokenComplete(
        task: Task<String?>,
        isReturningUser: Boolean,
        userId: String,
        eligible: Boolean,
        payForVerified: Boolean,
        braleliaVerified: Boolean
    ) {
        // The && order matters: isSuccessful is checked before result is read, because reading
        // result from a failed task throws. A failed task or a null or empty token fires neither
        // SignInCompleted nor SignInFailed.
        if ((task.isSuccessful) && (task.result != null) && (!TextUtils.isEmpty(task.result))) {
            val fcmToken = task.result!!

            // The token is registered with the server use case before SignInCompleted is fired, in
            // call order.
            getKoin().get<SendRegTokenToServerUseCase>().invoke(fcmToken, scope = viewModelScope)


            fireCommand(
                LoginCommand.SignInCompleted(
                    isReturningUser,
                    userId,
                    eligible,
                    payForVerified,
                    braleliaVerified
                )
            )
        }
    }

    suspend fun getCountry(countryCode: String?): CountryUiEntity? {
        // Runs the country lookup on the Default dispatcher so the repository work stays off the
        // main thread; callers must be in a coroutine, and the result may be null.
        return withContext(Dispatchers.Default) {
            this@LoginViewModel.getKoin().get<DataLoaderRepository>()
                .getCountry(
                    countryCode
                )
        }
    }

    /**
     * Returns the launched Job so a caller can wait for the state to be filled before reading it;
     * viewModelScope runs on the main thread, which setting stateLiveData.value requires.
     */
    fun initViewModelState(args: Bundle?, installReferrer: InstallReferrer?): Job {
        return viewModelScope.launch {

            // Stored referrer first, then the one passed in, then an empty one
            val appInstallReferrer = boxStore.boxFor<InstallReferrer>().query().build().findFirst()
                ?: installReferrer ?: InstallReferrer()


            // With a null bundle the state is left as it was, but getExperts below still runs with
            // the current, possibly empty, UTM fields. userId comes only from the bundle and
            // becomes an empty string when the extra is missing.
            args?.let {
                stateLiveData.value = baseState.copy(
                    mExtraState = baseState.mExtraState.copy(
                        userId = it.getString("EXTRA_USER_ID") ?: "",
                        utmCampaign = appInstallReferrer.utmCampaign.ifEmptyOrNull(
                            it.getString("EXTRA_CAMPAIGN_NAME")
                        ),
                        utmSource = appInstallReferrer.utmSource.ifEmptyOrNull(
                            it.getString("EXTRA_CAMPAIGN_SOURCE")
                        ),
                        utmTerm = appInstallReferrer.utmTerm.ifEmptyOrNull(
                            it.getString("EXTRA_CAMPAIGN_TERM")
                        ),
                        utmContent = appInstallReferrer.utmContent.ifEmptyOrNull(
                            it.getString("EXTRA_CAMPAIGN_CONTENT")
                        ),
                        utmMedium = appInstallReferrer.utmMedium.ifEmptyOrNull(
                            it.getString("EXTRA_CAMPAIGN_MEDIUM")
                        ),
                        broadcastId = appInstallReferrer.broadcastId.ifEmptyOrNull(
                            it.getString("broadcastId")
                        ),
                        referredBy = appInstallReferrer.referredBy.ifEmptyOrNull(
                            it.getString("EXTRA_REFERRED_BY")
                        )))
            }

            // Logs the raw bundle values, not the merged ones stored in state.
            Log.d(
                "toktok:",
                "initViewModelState referredBy ${args?.getString("EXTRA_REFERRED_BY")} broadcastId ${args?.getString("broadcastId")}"
            )
            // Called after the state assignment, so the request carries the merged UTM values.
            getExperts()
        }
    }

    fun isDeepLink() =
        state.utmCampaign.isNotEmpty() &&
                state.utmCampaign.isNotEmpty() &&
                state.utmCampaign.isNotEmpty()

    /**
     * When the SIM check fails, no code is requested and TokenRequested is fired at once, the same
     * command a successful request sends.
     */
    fun requestToken(context: Context, phoneNumber: String) {
        if (TelephonyHelper.getSimStateFromTelephonyHelper(context)) {
            // The stored code token is cleared before a new one is requested. A failed request
            // leaves it empty and shows a snackbar.
            SharedPrefsHelper.getInstance().setcodeToken("")

            requestCodeTokenUseCase.invoke(RequestCodeTokenUseCase.Params(phoneNumber), onSuccess = {
                fireCommand(LoginCommand.TokenRequested)
            }, onFailure = {
                fireCommand(LoginCommand.Snackbar(R.string.something_went_wrong_try_again_later))
            }, scope = viewModelScope)
        } else {
            fireCommand(LoginCommand.TokenRequested)
        }
    }

    /**
     * Prefixes the country code to the number, so "+1" and "5550100" are checked together as
     * "+15550100".
     */
    fun verifyPhoneNumber(number: String, countryCode: String) =
        TelephonyHelper.isPhoneNumberValid(countryCode + number, null)
}
