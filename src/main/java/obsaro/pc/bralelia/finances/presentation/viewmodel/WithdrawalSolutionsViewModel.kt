/*
 * Provides a refreshable list of withdrawal solutions by passing the fetch use case to the shared
 * list base class, with None filling both of its other slots.
 */
package obsaro.pc.bralelia.finances.presentation.viewmodel

import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.finances.domain.model.WithdrawalSolutionApiResult
import obsaro.pc.bralelia.finances.domain.usecase.GetWithdrawalSolutionsApiUseCase
import obsaro.pc.bralelia.network.None

class WithdrawalSolutionsViewModel(
    getWithdrawalSolutionsApiUseCase: GetWithdrawalSolutionsApiUseCase
)
    : BaseRefreshListFragmentViewModel<None, None, WithdrawalSolutionApiResult>(
        None,
        None,
        getWithdrawalSolutionsApiUseCase
    )
