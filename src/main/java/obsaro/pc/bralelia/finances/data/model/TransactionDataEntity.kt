/*
 * Converts a parsed transaction record into a TransactionDomainEntity. Null strings become empty,
 * and the numeric fields go through thisOr with zero fallbacks.
 */
package obsaro.pc.bralelia.finances.data.model

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.finances.domain.model.TransactionDomainEntity

class TransactionDataEntity(
    val _id: String?,
    val duration: Double?,
    val amount: Double?,
    val status: String?,
    val description: String?,
    val type: String?,
    val date: Long?
) : BaseDataEntity<TransactionDomainEntity>("", 6, false, false) {

    /**
     * The order differs from the fields above: description goes before amount, to match the
     * positional domain constructor.
     */
    override fun toDomainEntity(): TransactionDomainEntity {
        return TransactionDomainEntity(
            _id ?: "",
            duration.thisOr(0.0),
            description ?: "",
            amount.thisOr(0.0),
            status ?: "",
            type ?: "",
            date.thisOr(0L)
        )
    }
}
