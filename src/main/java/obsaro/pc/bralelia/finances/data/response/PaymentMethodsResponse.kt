/*
 * Payment method list response: Gson fills paymentMethods from the JSON key paymentProviders, and
 * toPaymentMethodsResult wraps the mapped domain entities in a PaymentMethodsApiResult.
 */
package obsaro.pc.bralelia.finances.data.response

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.finances.data.model.PaymentMethodDataEntity
import obsaro.pc.bralelia.finances.domain.model.PaymentMethodsApiResult

class PaymentMethodsResponse(
        @SerializedName("paymentProviders")
        val paymentMethods: List<PaymentMethodDataEntity>?
): BaseResponse() {
    fun toPaymentMethodsResult(): PaymentMethodsApiResult {
        return PaymentMethodsApiResult((paymentMethods ?: emptyList()).map(PaymentMethodDataEntity::toDomainEntity))
    }
}
