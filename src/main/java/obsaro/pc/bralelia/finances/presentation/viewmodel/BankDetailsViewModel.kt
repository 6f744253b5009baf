/*
 * Loads bank details into the screen and handles submitting edited ones. Stored details are read
 * first and then refreshed from the server, and each result reaches the UI as a
 * SetBankDetailsUiFields command. When the server fetch completes, approveMenuItemVisible is set
 * to true in the view state kept in stateLiveData. A submission is compared with the stored copy,
 * sent to the API only when it differs, and then routed through tryNavigate, whose outcome depends
 * on the userNeedToWithdraw flag fixed at construction.
 */
package obsaro.pc.bralelia.finances.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.finances.data.model.BankDetailsEntity
import obsaro.pc.bralelia.finances.domain.usecase.GetAndUpdateBankDetailsFromApiUseCase
import obsaro.pc.bralelia.finances.domain.usecase.GetBankDetailsDbUseCase
import obsaro.pc.bralelia.finances.domain.usecase.SaveBankDetailsApiUseCase
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.pickers.domain.repository.DataLoaderRepository

/**
 * userNeedToWithdraw is only set here. The approve item starts hidden and is only shown after the
 * remote fetch completes.
 */
class BankDetailsViewModel(
    userNeedToWithdraw: Boolean,
    private val getAndUpdateBankDetailsFromApiFromServer: GetAndUpdateBankDetailsFromApiUseCase,
    private val saveBankDetailsApiUseCase: SaveBankDetailsApiUseCase,
    private val getBankDetailsDbUseCase: GetBankDetailsDbUseCase,
    private val dataLoaderRepository: DataLoaderRepository
) : BaseStateViewModel<BankDetailsViewModel.BankDetailsViewState>(
    BankDetailsViewState(
        userNeedToWithdraw = userNeedToWithdraw,
        approveMenuItemVisible = false
    )
) {

    init {
        // Stored details fill the fields first. The remote fetch, started once they are read, then
        // overwrites them with its own result.
        getBankDetailsDbUseCase(
            None,
            onSuccess = { bankDetailsEntity ->
                fireCommand(Command.SetBankDetailsUiFields(bankDetailsEntity))
            },
            onCompleted = { getBankDetailsRemote() },
            scope = viewModelScope
        )
    }

    /**
     * This onCompleted handler is the only place approveMenuItemVisible becomes true, so the UI
     * cannot approve until the server round finishes.
     */
    private fun getBankDetailsRemote() {
        getAndUpdateBankDetailsFromApiFromServer(
            None,
            onSuccess = { bankDetailsEntity ->
                fireCommand(Command.SetBankDetailsUiFields(bankDetailsEntity))
            },
            onCompleted = {
                stateLiveData.value = baseState.copy(
                    mExtraState = baseState.mExtraState.copy(approveMenuItemVisible = true)
                )
            },
            scope = viewModelScope
        )
    }

    /**
     * The base state is copied with true before the API call and with false in onCompleted.
     * Navigation happens only from onSuccess.
     */
    internal fun save(bankDetailsEntity: BankDetailsEntity) {
        stateLiveData.value = baseState.copy(true)
        saveBankDetailsApiUseCase(
            SaveBankDetailsApiUseCase.Param(bankDetailsEntity),
            onSuccess = { tryNavigate(bankDetailsEntity) },
            onCompleted = { stateLiveData.value = baseState.copy(false) },
            scope = viewModelScope
        )
    }

    /**
     * Withdrawing users get a snackbar if their details are incomplete, and they stay on the
     * screen. Otherwise the user navigates back whether or not the details are complete.
     */
    internal fun tryNavigate(bankDetailsEntity: BankDetailsEntity) {
        if (state.userNeedToWithdraw) {
            if (bankDetailsEntity.completed())
                fireCommand(Command.NavigateForward)
            else
                fireCommand(BaseSingleEventCommands.ShowSnackbar(R.string.bank_details_missing))
        } else {
            fireCommand(Command.NavigateBack)
        }
    }

    /**
     * Runs the lookup on Dispatchers.Default, so it must be called from a coroutine. A null
     * countryName is passed through as is.
     */
    suspend fun getCountry(countryName: String?) = withContext(Dispatchers.Default) {
        dataLoaderRepository.getCountry(countryName)
    }

    fun isApproveMenuItemVisible() = state.approveMenuItemVisible

    fun postBankDetails(fromFields: BankDetailsEntity) {
        getBankDetailsDbUseCase(
            None,
            onSuccess = { bankDetailsEntityFromDb ->
                // Only send to the server when the fields differ from the stored details
                if (fromFields.isNotTheSameAs(bankDetailsEntityFromDb)) {
                    // Changed details go through save, which navigates only after the API
                    // succeeds.
                    save(fromFields)
                } else {
                    // Unchanged details skip the network but still follow the same navigation
                    // rules.
                    tryNavigate(fromFields)
                }
            },
            scope = viewModelScope
        )
    }

    /**
     * The view model always passes both values, so these defaults apply only to other
     * constructions.
     */
    data class BankDetailsViewState(
        val userNeedToWithdraw: Boolean = true,
        val approveMenuItemVisible: Boolean = false
    )

    sealed class Command : BaseSingleEventCommands() {
        object NavigateBack : Command()
        object NavigateForward : Command()
        class SetBankDetailsUiFields(val bankDetailsEntity: BankDetailsEntity) : Command()
    }
}
