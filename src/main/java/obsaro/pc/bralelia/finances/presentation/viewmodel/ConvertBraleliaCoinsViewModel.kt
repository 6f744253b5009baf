/*
 * Runs the coin-conversion screen. On construction it asks the use case for current figures with
 * convert set to false and sends the result to the screen as a SetPageUiFields command. convert()
 * shows a progress dialog and runs the same use case with convert set to true, the coin amount and
 * the expected rate. On success the returned entity is copied field by field into the extra view
 * state before SetPageUiFields is sent. Both calls run in viewModelScope, so they are tied to this
 * ViewModel's lifetime.
 */
package obsaro.pc.bralelia.finances.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.finances.data.model.ConvertBraleliaCoinsEntity
import obsaro.pc.bralelia.finances.domain.usecase.ConvertBraleliaCoinsUseCase

class ConvertBraleliaCoinsViewModel(
  private val convertBraleliaCoinsUseCase: ConvertBraleliaCoinsUseCase
) : BaseStateViewModel<ConvertBraleliaCoinsViewModel.ConvertBraleliaCoinsViewState>(
  ConvertBraleliaCoinsViewState(
    minCoinsRequiredMessage = "",
    availableBraleliaCoins = 0.0F,
    minCoinsRequired = 0.0F,
    braleliaCoinRate = 0.0F,
    popupMessage = ""
  )
) {

  init {
    getConvertBraleliaCoins()
  }

  private fun getConvertBraleliaCoins() {
    // convert = false with zero coins asks only for the current figures, and expectedRate is left
    // at its Params default.
    val params = ConvertBraleliaCoinsUseCase.Params(convert = false, coinsToConvert = 0)
    // onCompleted is empty because this load never turns the progress dialog on.
    convertBraleliaCoinsUseCase(
      params,
      onSuccess = { handleSuccess(it) },
      onCompleted = {},
      scope = viewModelScope
    )
  }

  private fun handleSuccess(convertBraleliaCoinsEntity: ConvertBraleliaCoinsEntity) {
    fireCommand(ConvertBraleliaCoinsViewModel.Command.SetPageUiFields(convertBraleliaCoinsEntity))
  }

  /**
   * Example: convert(100, 0.5) shows the dialog, sends convert = true, coinsToConvert = 100 and
   * expectedRate = 0.5, then hides the dialog when onCompleted runs.
   */
  fun convert(coins: Number, expectedRate: Number) {
    // Loading is turned off only in onCompleted. onSuccess never clears it.
    stateLiveData.value = baseState.copy(progressDialogVisible = true)
    val params = ConvertBraleliaCoinsUseCase.Params(
      convert = true,
      coinsToConvert = coins,
      expectedRate = expectedRate
    )
    convertBraleliaCoinsUseCase(
      params,
      onSuccess = { handleConversionSuccess(it) },
      onCompleted = { stateLiveData.value = baseState.copy(progressDialogVisible = false) },
      scope = viewModelScope
    )
  }

  /**
   * Copies the five entity fields into mExtraState one at a time, writing stateLiveData after each
   * copy, then passes the whole entity to the screen.
   */
  private fun handleConversionSuccess(convertBraleliaCoinsEntity: ConvertBraleliaCoinsEntity) {
    stateLiveData.value = baseState.copy(
      mExtraState = baseState.mExtraState.copy(
        minCoinsRequiredMessage = convertBraleliaCoinsEntity.minCoinsRequiredMessage
      )
    )
    stateLiveData.value = baseState.copy(
      mExtraState = baseState.mExtraState.copy(
        availableBraleliaCoins = convertBraleliaCoinsEntity.availableBraleliaCoins
      )
    )
    stateLiveData.value = baseState.copy(
      mExtraState = baseState.mExtraState.copy(minCoinsRequired = convertBraleliaCoinsEntity.minCoinsRequired)
    )
    stateLiveData.value = baseState.copy(
      mExtraState = baseState.mExtraState.copy(braleliaCoinRate = convertBraleliaCoinsEntity.braleliaCoinRate)
    )
    stateLiveData.value = baseState.copy(
      mExtraState = baseState.mExtraState.copy(popupMessage = convertBraleliaCoinsEntity.popupMessage)
    )
    fireCommand(ConvertBraleliaCoinsViewModel.Command.SetPageUiFields(convertBraleliaCoinsEntity))
    fireCommand(ConvertBraleliaCoinsViewModel.Command.SetPageUiFields(convertBraleliaCoinsEntity))
  }

  sealed class Command : BaseSingleEventCommands() {
    class SetPageUiFields(val convertBraleliaCoinsEntity: ConvertBraleliaCoinsEntity) : Command()

    object NavigateForward : Command()

    object NavigateBack : Command()
  }

  /**
   * Each field has the same name and type as the entity property that handleConversionSuccess
   * copies into it.
   */
  data class ConvertBraleliaCoinsViewState(
    val minCoinsRequiredMessage: String,
    val availableBraleliaCoins: Float,
    val minCoinsRequired: Float,
    val braleliaCoinRate: Float,
    val popupMessage: String
  )
}
