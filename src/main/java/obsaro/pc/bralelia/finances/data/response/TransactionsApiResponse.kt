/*
 * Transaction log response: Gson reads the JSON key logs into transactions, and
 * toTransactionsApiResult converts them into a TransactionsApiResult of domain entities.
 */
package obsaro.pc.bralelia.finances.data.response

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.finances.data.model.TransactionDataEntity
import obsaro.pc.bralelia.finances.domain.model.TransactionsApiResult

class TransactionsApiResponse(
        @SerializedName("logs")
        val transactions: List<TransactionDataEntity>?
) : BaseResponse() {
    fun toTransactionsApiResult(): TransactionsApiResult {
        return TransactionsApiResult(transactions.thisOr(emptyList()).map(TransactionDataEntity::toDomainEntity))
    }
}
