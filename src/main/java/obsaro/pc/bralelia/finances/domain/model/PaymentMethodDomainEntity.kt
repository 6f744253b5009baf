/*
 * Models one payment method as a domain entity and maps it field for field onto
 * PaymentMethodUiEntity.
 */
package obsaro.pc.bralelia.finances.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.finances.presentation.model.PaymentMethodUiEntity

class PaymentMethodDomainEntity(
	val id: String,
	title: String,
	val providerName: String,
	val expertID: String,
	val actionType: String,
	val handler: String,
	val subtitle: String,
	val imageUrl: String,
	private val savePaymentInfo: Boolean,
	private val offerRate: Float,
	private val products: List<String>,
	private val amounts: List<Int>,
	private val currencies: List<String>,
) : BaseDomainEntity<PaymentMethodUiEntity>(title, 6, false, false) {

    /**
     * Arguments are positional, so their order must match PaymentMethodUiEntity's constructor
     * parameters.
     */
    override fun toUiEntity(): PaymentMethodUiEntity = PaymentMethodUiEntity(
        id, title, providerName, expertID, actionType, handler, subtitle,
        imageUrl, savePaymentInfo, offerRate, products, amounts, currencies
    )
}
