/*
 * Performs an unlock purchase by forwarding id, eligibility flag, coupon and optional in-app
 * purchases to FinancesRepository.unlockApi. The repository's EitherErrorOr is returned as is,
 * with no validation of the coupon or the id.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import com.bralelia.inappbilling.InAppPurchase
import obsaro.pc.bralelia.finances.domain.model.UnlockDataDomainEntity
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class BuyUnlockUseCase(
    private val financesRepository: FinancesRepository,
) : EitherUserCaseFolded<UnlockDataDomainEntity, BuyUnlockUseCase.BuyUnlockUseCaseParams>() {

    /**
     * coupon is non-null, so callers without a coupon still have to supply a string value.
     */
    class BuyUnlockUseCaseParams(
        val id: String,
        val checkEligibility: Boolean,
        val coupon: String,
        val inAppPurchases: List<InAppPurchase>?
    )

    /**
     * Passes the arguments in unlockApi's order: id, checkEligibility, coupon, inAppPurchases.
     */
    override suspend fun run(params: BuyUnlockUseCaseParams): EitherErrorOr<UnlockDataDomainEntity> {
        return financesRepository.unlockApi(
            params.id,
            params.checkEligibility,
            params.coupon,
            params.inAppPurchases
        )
    }

}
