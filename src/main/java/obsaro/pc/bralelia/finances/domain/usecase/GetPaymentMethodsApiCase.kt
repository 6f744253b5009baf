/*
 * Fetches payment methods for an expert and action type from the repository by filling in the
 * fetchData hook of BaseDataResultUseCase.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.finances.domain.model.PaymentMethodsApiResult
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr

class GetPaymentMethodsApiCase(private val financesRepository: FinancesRepository) :
    BaseDataResultUseCase<GetPaymentMethodsApiCase.GetPaymentMethodsParams, PaymentMethodsApiResult>() {

    override suspend fun fetchData(params: GetPaymentMethodsParams): EitherErrorOr<PaymentMethodsApiResult> {
        // The field is spelled expertid, and it is passed before actionType.
        return financesRepository.getPaymentMethodsApi(params.expertid, params.actionType)
    }

    /**
     * Both fields default to empty strings, so GetPaymentMethodsParams() passes two empty values
     * rather than leaving them out.
     */
    class GetPaymentMethodsParams(
        val expertid: String = "",
        val actionType: String = ""
    )
}
