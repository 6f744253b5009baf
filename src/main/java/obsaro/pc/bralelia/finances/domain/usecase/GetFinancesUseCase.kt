/*
 * Fetches the finances result from the repository's getFinancesApi call, with no parameters, by
 * filling in the fetchData hook of BaseDataResultUseCase.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.finances.domain.model.GetFinancesResult
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.None

class GetFinancesUseCase(private val financesRepository: FinancesRepository) :
    BaseDataResultUseCase<None, GetFinancesResult>() {
    /**
     * None only satisfies the base class's parameter type; nothing is read from it.
     */
    override suspend fun fetchData(params: None): EitherErrorOr<GetFinancesResult> {
        return financesRepository.getFinancesApi()
    }
}
