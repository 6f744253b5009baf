/*
 * Drives a phone-number change from the settings screen and reports each stage to the UI as
 * single-event commands. The phone number and code token go into the view-model state, and the
 * change request reads both from state. When a token arrives, the change is first sent with
 * eligibility checking. A non-empty server message pauses the flow in a warning dialog, and
 * confirming it resends without the check. A successful change then signs in with the returned
 * custom token before reporting success.
 */
package obsaro.pc.bralelia.settings.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.common.domain.usecase.ChangePhoneNumberUseCase
import obsaro.pc.bralelia.common.domain.usecase.RequestCodeTokenUseCase
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.pickers.domain.repository.DataLoaderRepository
import obsaro.pc.bralelia.pickers.presentation.model.CountryUiEntity
import obsaro.pc.bralelia.splash.domain.usecase.SignInWithFirebaseUseCase
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class ChangePhoneNumberViewModel(
    private val changePhoneNumberUseCase: ChangePhoneNumberUseCase,
    private val signInWithFirebaseUseCase: SignInWithFirebaseUseCase,
    private val requestCodeTokenUseCase: RequestCodeTokenUseCase
) : BaseStateViewModel<ChangePhoneNumberViewModel.ViewModelState>(
    ChangePhoneNumberViewModel.ViewModelState()
) {

    /**
     * Both outcomes fire a command, and any failure becomes ChangeFailed, so the UI never waits
     * after Loading.
     */
    private fun changePhoneNumber(checkEligibility: Boolean) {
        fireCommand(Command.Loading)
        changePhoneNumberUseCase(
            params = ChangePhoneNumberUseCase.Param(
                phoneNumber = state.phoneNumber,
                phoneToken = state.token,
                checkEligibility = checkEligibility
            ),
            scope = viewModelScope,
            onSuccess = {
                if (it.message.isEmpty()) {
                    // An empty message means the server accepted the change, so its custom token
                    // must be used to sign in before success is reported.
                    loginWithCustomToken(it.firebaseToken)
                } else {
                    // A non-empty message halts the flow until the user confirms via
                    // onWarningDialogPositiveButtonClicked.
                    fireCommand(Command.ShowWarningDialog(message = it.message))
                }
            },
            onFailure = {
                fireCommand(Command.ChangeFailed)
            }
        )
    }

    /**
     * Success is only reported once this sign-in completes; a sign-in failure is reported the same
     * way as a change failure.
     */
    private fun loginWithCustomToken(firebaseToken: String) {
        signInWithFirebaseUseCase(
            SignInWithFirebaseUseCase.Params(firebaseToken),
            scope = viewModelScope,
            onSuccess = {
                fireCommand(Command.ChangeSuccess)
            },
            onFailure = {
                fireCommand(Command.ChangeFailed)
            }
        )
    }

    suspend fun getCountry(phoneNumber: String?): CountryUiEntity? =
        withContext(Dispatchers.Default) {
            // The repository is resolved from Koin on each call rather than injected through the
            // constructor.
            val dataLoaderRepository: DataLoaderRepository = getKoin().get()
            dataLoaderRepository.getCountry(phoneNumber)
        }

    fun navigateToVerificationFragment(phoneNumber: String) {
        // Only the stored copy has the plus sign removed, so "+441234" is kept as "441234", while
        // the command below still carries "+441234".
        stateLiveData.value = baseState.copy(
            mExtraState = baseState.mExtraState.copy(
                phoneNumber = phoneNumber.replace("+", "")
            )
        )
        fireCommand(Command.NavigateToVerification(phoneNumber))
    }

    fun onTokenResult(authToken: String) {
        stateLiveData.value = baseState.copy(
            mExtraState = baseState.mExtraState.copy(
                token = authToken
            )
        )
        // The first attempt always checks eligibility.
        changePhoneNumber(true)
    }

    fun onWarningDialogPositiveButtonClicked(){
        // Sends the same number and token again, skipping the eligibility check the user has just
        // confirmed.
        changePhoneNumber(false)
    }

    fun requestToken(phoneNumber: String) {
        // Clears any previously saved code token before a new one is requested.
        SharedPrefsHelper.getInstance().setcodeToken("")
        requestCodeTokenUseCase(
            RequestCodeTokenUseCase.Params(phoneNumber),
            scope = viewModelScope,
            onSuccess = {
                fireCommand(Command.TokenRequested(phoneNumber))
            },
            onFailure = {
                fireCommand(Command.ChangeFailed)
            }
        )
    }

    data class ViewModelState(
        val phoneNumber: String = String.empty(),
        val token: String = String.empty()
    )

    /**
     * Plain classes, not data classes, so these commands compare by identity.
     */
    sealed class Command : BaseSingleEventCommands(){
        class NavigateToVerification(val phoneNumber: String) : Command()
        class TokenRequested(val phoneNumber: String) : Command()
        object Loading : Command()
        object ChangeSuccess : Command()
        object ChangeFailed : Command()
        class ShowWarningDialog(val message: String) : Command()
    }
}
