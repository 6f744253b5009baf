/*
 * Loads a coins offer of a given type from the repository by filling in the fetchData hook of
 * BaseDataResultUseCase.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.finances.domain.model.GetCoinsOfferDomainEntity
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr

class GetCoinsOfferUseCase(private val financesRepository: FinancesRepository) : BaseDataResultUseCase<GetCoinsOfferUseCase.GetCoinsOfferParams, GetCoinsOfferDomainEntity>() {
    override suspend fun fetchData(params: GetCoinsOfferParams): EitherErrorOr<GetCoinsOfferDomainEntity> {
        return financesRepository.getCoinsApi(params.type)
    }

    /**
     * GetCoinsOfferParams() with no argument requests the "consultation" type; as a plain class,
     * equal values do not make equal instances.
     */
    class GetCoinsOfferParams(val type: String = "consultation")
}
