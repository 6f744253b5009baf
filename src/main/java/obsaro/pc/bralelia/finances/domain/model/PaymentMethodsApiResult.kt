/*
 * Groups payment method entities into one components result and limits the list type to
 * PaymentMethodDomainEntity.
 */
package obsaro.pc.bralelia.finances.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult

class PaymentMethodsApiResult(
	entities: List<PaymentMethodDomainEntity>,
) : BaseDomainComponentsResult(entities)
