/*
 * Cashout provider response: Gson reads the JSON key cashoutProviders into withdrawalSolutions,
 * which toWithdrawalSolutionsResult maps to domain entities.
 */
package obsaro.pc.bralelia.finances.data.response

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.finances.data.model.WithdrawalSolutionDataEntity
import obsaro.pc.bralelia.finances.domain.model.WithdrawalSolutionApiResult

class WithdrawalSolutionsResponse(
        @SerializedName("cashoutProviders")
        val withdrawalSolutions: List<WithdrawalSolutionDataEntity>?
) : BaseResponse() {
        /**
         * A null list yields an empty WithdrawalSolutionApiResult rather than failing; entries
         * keep their order.
         */
        fun toWithdrawalSolutionsResult(): WithdrawalSolutionApiResult {
                return WithdrawalSolutionApiResult((withdrawalSolutions ?: emptyList()).map(WithdrawalSolutionDataEntity::toDomainEntity))
        }
}
