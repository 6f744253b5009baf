/*
 * Requests minute purchase options for a provider, expert and action from the repository, and
 * returns MinutesBuyOptionsApiResult or an error via BaseDataResultUseCase.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.finances.domain.model.MinutesBuyOptionsApiResult
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr

class GetMinutesBuyOptionsUseCase(private val financesRepository: FinancesRepository) :
    BaseDataResultUseCase<GetMinutesBuyOptionsUseCase.Param, MinutesBuyOptionsApiResult>() {
    override suspend fun fetchData(params: Param): EitherErrorOr<MinutesBuyOptionsApiResult> {
        // All three arguments are strings, so swapping them would still compile; keep the order of
        // provider, expert id, action in line with the repository.
        return financesRepository.getMinutesBuyOptions(params.provider, params.expertId, params.action)
    }

    data class Param(val provider: String, val expertId: String, val action: String)
}
