/*
 * Fetches an offer by passing only the type string from GetCoinsOfferParams to
 * FinancesRepository.getCoinsApi, and returns its EitherErrorOr unchanged through the fetchData
 * hook.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.finances.domain.model.GetCoinsOfferDomainEntity
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr

class GetUnlockOfferUseCase(
    private val financesRepository: FinancesRepository
) : BaseDataResultUseCase<GetUnlockOfferUseCase.GetCoinsOfferParams, GetCoinsOfferDomainEntity>() {

    override suspend fun fetchData(params: GetCoinsOfferParams): EitherErrorOr<GetCoinsOfferDomainEntity> {
        return financesRepository.getCoinsApi(params.type)
    }


    /**
     * Calling the constructor with no argument sets type to "consultation".
     */
    class GetCoinsOfferParams(val type: String = "consultation")
}
