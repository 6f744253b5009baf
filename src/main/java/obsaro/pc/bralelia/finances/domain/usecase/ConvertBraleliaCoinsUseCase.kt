/*
 * Either fetches coin conversion data or submits a conversion, and Params.convert chooses which.
 * Both branches return the repository's EitherErrorOr untouched.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import android.annotation.SuppressLint
import obsaro.pc.bralelia.finances.data.model.ConvertBraleliaCoinsEntity
import obsaro.pc.bralelia.finances.data.request.ConvertBraleliaCoinsRequest
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class ConvertBraleliaCoinsUseCase(private val financesRepository: FinancesRepository) :
    EitherUserCaseFolded<ConvertBraleliaCoinsEntity, ConvertBraleliaCoinsUseCase.Params>() {

    @SuppressLint("DefaultLocale")
    override suspend fun run(params: Params): EitherErrorOr<ConvertBraleliaCoinsEntity> {
        // Example: Params(true, 100, 0.5) posts ConvertBraleliaCoinsRequest(100, 0.5). The default
        // Params() takes the else branch and only calls getBraleliaCoinsApi, ignoring the other
        // two fields.
        return if (params.convert)
            financesRepository.postBraleliaCoinsApi(
                ConvertBraleliaCoinsRequest(params.coinsToConvert, params.expectedRate)
            )
        else financesRepository.getBraleliaCoinsApi()
    }

    /**
     * Number accepts either Int or Double values. The zero defaults are only used as-is when
     * convert is false, and then they are not read at all.
     */
    data class Params(
        val convert: Boolean = false,
        val coinsToConvert: Number = 0,
        val expectedRate: Number = 0
    )
}
