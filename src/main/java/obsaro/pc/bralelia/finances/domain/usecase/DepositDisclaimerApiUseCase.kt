/*
 * Asks the repository for a disclaimer string for a deposit, amount, currency and optional
 * product, and returns it or an error through EitherUserCaseFolded.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class DepositDisclaimerApiUseCase(private val financesRepository: FinancesRepository) :
    EitherUserCaseFolded<String, DepositDisclaimerApiUseCase.Param>() {
    override suspend fun run(params: Param): EitherErrorOr<String> {
        return financesRepository.depositDisclaimer(params.depositId, params.amount, params.currency, params.productId)
    }

    data class Param(
        val depositId: String,
        val amount: Int,
        val currency: String,
        val productId: String?
    )
}
