/*
 * Models one transaction and copies its fields, in order, into TransactionUiEntity.
 */
package obsaro.pc.bralelia.finances.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.finances.presentation.model.TransactionUiEntity

class TransactionDomainEntity(
	val id: String,
	val duration: Double,
	val description: String,
	val amount: Double,
	val status: String,
	val type: String,
	val date: Long
) : BaseDomainEntity<TransactionUiEntity>("", 6, false, false) {

    override fun toUiEntity(): TransactionUiEntity = TransactionUiEntity(
        id, duration, description, amount, status, type, date
    )

}
