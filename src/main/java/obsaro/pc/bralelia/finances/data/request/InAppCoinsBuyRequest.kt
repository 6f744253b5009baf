/*
 * Carries a coin bundle id, an eligibility flag, a coupon and a nullable list of in-app purchases.
 */
package obsaro.pc.bralelia.finances.data.request

import com.bralelia.inappbilling.InAppPurchase

data class InAppCoinsBuyRequest(
    val coinsBundleId: String,
    val checkEligibility: Boolean,
    val coupon: String,
    val inAppData: List<InAppPurchase>?
)
