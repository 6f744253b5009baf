/*
 * Starts a deposit by forwarding amount, deposit id, currency and save-payment flag to
 * FinancesRepository.postDepositApi. The repository's DepositResponse result is returned as is.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import obsaro.pc.bralelia.finances.data.response.DepositResponse
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class DepositApiUseCase(
    private val financesRepository: FinancesRepository,
) : EitherUserCaseFolded<DepositResponse, DepositApiUseCase.Param>() {

    override suspend fun run(params: Param): EitherErrorOr<DepositResponse> {
        return financesRepository.postDepositApi(
            params.amount,
            params.depositId,
            params.currency,
            params.savePaymentInfo,
        )
    }

    /**
     * All four fields are required, because the data class gives no defaults. The order of the
     * fields matches the order of postDepositApi's parameters.
     */
    data class Param(
        val amount: Int,
        val depositId: String,
        val currency: String,
        val savePaymentInfo: Boolean
    )
}
