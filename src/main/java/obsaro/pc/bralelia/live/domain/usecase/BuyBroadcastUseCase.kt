/*
 * Starts a purchase of one broadcast by passing its id, an eligibility flag and optional in-app
 * purchases to the live repository, then returns the repository's error-or-purchase result
 * unchanged.
 */
package obsaro.pc.bralelia.live.domain.usecase

import com.bralelia.inappbilling.InAppPurchase
import obsaro.pc.bralelia.live.domain.model.BuyBroadDomainComponentsResult
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class BuyBroadcastUseCase(private val liveRepository: LiveRepository) :
    EitherUserCaseFolded<BuyBroadDomainComponentsResult, BuyBroadcastUseCase.BuyBroadcastUseCaseParams>() {

    override suspend fun run(
        params: BuyBroadcastUseCaseParams
    ): EitherErrorOr<BuyBroadDomainComponentsResult> {
        return liveRepository.buyBroadcast(
            params.broadcastId,
            params.checkEligibility,
            params.inAppPurchases
        )
    }

    /**
     * Only broadcastId must be given: checkEligibility defaults to false and inAppPurchases to
     * null, and run forwards both exactly as they are without putting anything in their place.
     */
    class BuyBroadcastUseCaseParams(
        val broadcastId: String, val checkEligibility: Boolean = false,
        val inAppPurchases: List<InAppPurchase>? = null
    )
}
