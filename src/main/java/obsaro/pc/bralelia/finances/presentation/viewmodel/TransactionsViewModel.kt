/*
 * Loads a transaction list that a chip selection can filter by start time. constant is fixed at
 * construction, while fromTime lives in the extra state and changes whenever a chip is checked.
 * fetchDataParams rebuilds the request params from the extra state, so any later fetch driven by
 * the base class keeps the current filter. onChipChecked converts the chip value to a timestamp,
 * stores it, and fetches again.
 */
package obsaro.pc.bralelia.finances.presentation.viewmodel

import obsaro.pc.bralelia.base.models.EmptyLayoutUiEntity
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.common.presentation.extensions.beginningOfThisDay
import obsaro.pc.bralelia.common.presentation.extensions.beginningOfThisMonth
import obsaro.pc.bralelia.common.presentation.extensions.beginningOfThisYear
import obsaro.pc.bralelia.finances.domain.model.TransactionsApiResult
import obsaro.pc.bralelia.finances.domain.usecase.GetTransactionsApiUseCase
import obsaro.pc.bralelia.finances.presentation.model.TransactionsFragmentState

class TransactionsViewModel(
    constant: Int, getTransactionsApiUseCase: GetTransactionsApiUseCase
) : BaseRefreshListFragmentViewModel<TransactionsFragmentState,
        GetTransactionsApiUseCase.Params, TransactionsApiResult>(
    params = GetTransactionsApiUseCase.Params(constant),
    mExtraState = TransactionsFragmentState(constant), useCase = getTransactionsApiUseCase
) {

    /**
     * This returns params built from the current extra state rather than the constructor params,
     * so fromTime set by a chip applies to later fetches too.
     */
    override fun fetchDataParams(): GetTransactionsApiUseCase.Params? =
        GetTransactionsApiUseCase.Params(extraState.constant, extraState.fromTime)

    /**
     * This maps a chip value to a start timestamp: "2" gives the start of this year, "3" this
     * month and "4" today. Any other value, such as "1" or an empty string, falls through to 0L.
     */
    private fun toFromTime(value: String): Long {
        return when (value) {
            "2" -> beginningOfThisYear()

            "3" -> beginningOfThisMonth()

            "4" -> beginningOfThisDay()

            else -> {
                0L
            }
        }
    }

    override val emptyLayoutModel: EmptyLayoutUiEntity get() {
        return EmptyLayoutUiEntity.generate(EmptyLayoutUiEntity.Type.TRANSACTIONS)
    }

    fun onChipChecked(checkedValue: String) {
        val fromTime = toFromTime(checkedValue)
        baseRefreshableListFragmentStateLiveData.value = baseState.copy(
            extraState = baseState.extraState.copy(
                fromTime = fromTime
            )
        )
        // The request uses the freshly computed local fromTime together with constant read from
        // the extra state.
        fetchData(GetTransactionsApiUseCase.Params(extraState.constant, fromTime))
    }
}
