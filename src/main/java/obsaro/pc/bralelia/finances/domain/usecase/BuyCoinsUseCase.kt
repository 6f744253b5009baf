/*
 * Buys coins by passing the id, the eligibility flag and the optional in-app purchase list
 * straight to FinancesRepository.buyCoinsApi. The repository's EitherErrorOr is returned
 * unchanged, with no extra checks or mapping.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import com.bralelia.inappbilling.InAppPurchase
import obsaro.pc.bralelia.finances.domain.model.BuyCoinsDataDomainEntity
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class BuyCoinsUseCase(
    private val financesRepository: FinancesRepository,
) : EitherUserCaseFolded<BuyCoinsDataDomainEntity, BuyCoinsUseCase.BuyFreeIntroUseCaseParams>() {

    /**
     * Holds the arguments for one purchase. inAppPurchases may be null and is passed on as is.
     */
    class BuyFreeIntroUseCaseParams(
        val id: String,
        val checkEligibility: Boolean,
        val inAppPurchases: List<InAppPurchase>?
    )

    /**
     * Keeps the argument order of buyCoinsApi: id, checkEligibility, then inAppPurchases.
     */
    override suspend fun run(params: BuyFreeIntroUseCaseParams): EitherErrorOr<BuyCoinsDataDomainEntity> {
        return financesRepository.buyCoinsApi(
            params.id,
            params.checkEligibility,
            params.inAppPurchases
        )
    }

}
