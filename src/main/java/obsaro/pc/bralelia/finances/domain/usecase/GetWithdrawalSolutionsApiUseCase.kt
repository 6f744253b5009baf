/*
 * Fetches withdrawal solutions from FinancesRepository with no input, so the params type is None.
 * Only fetchData is overridden, and the repository's EitherErrorOr result or error is returned as
 * is.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.finances.domain.model.WithdrawalSolutionApiResult
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.None

class GetWithdrawalSolutionsApiUseCase (
        private val financesRepository: FinancesRepository
) : BaseDataResultUseCase<None, WithdrawalSolutionApiResult>() {

    override suspend fun fetchData(params: None): EitherErrorOr<WithdrawalSolutionApiResult> {
        return financesRepository.getWithdrawalSolutionsApi()
    }
}
