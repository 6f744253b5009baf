/*
 * Builds a WithdrawRequest from Params and sends it to FinancesRepository.withdrawApi, returning
 * its EitherErrorOr result; the provider name decides whether the id goes into the request.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import android.annotation.SuppressLint
import obsaro.pc.bralelia.finances.data.request.WithdrawRequest
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class WithdrawUseCase(
        private val financesRepository: FinancesRepository
) : EitherUserCaseFolded<Unit, WithdrawUseCase.Params>() {

    /**
     * Calling toLowerCase with no Locale raises the DefaultLocale lint warning, and this
     * annotation silences it.
     */
    @SuppressLint("DefaultLocale")
    override suspend fun run(params: Params): EitherErrorOr<Unit> {
        // The match ignores case, so "PayPal" lowers to "paypal" and sends id. Any other name,
        // such as "bank", leaves id out so the WithdrawRequest default applies, and the original
        // providerName is sent either way.
        val request = when (params.providerName.toLowerCase()) {
            "paypal" -> WithdrawRequest(params.providerName, params.id, amount = params.amount)
            else -> WithdrawRequest(params.providerName, amount = params.amount)
        }

        return financesRepository.withdrawApi(request)

    }


    /**
     * With the defaults the provider is empty, which falls into the else branch.
     */
    data class Params(val providerName: String = "", val amount: Int = 0, val id: String = "")
}
