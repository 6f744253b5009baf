/*
 * Pairs a nullable deposit id with a non-null list of in-app purchases.
 */
package obsaro.pc.bralelia.finances.data.request

import com.bralelia.inappbilling.InAppPurchase

data class InAppDepositRequest(
    val depositId: String?,
    val data: List<InAppPurchase>
)
