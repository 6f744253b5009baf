/*
 * Wraps a list of InAppPurchase records as a single request object.
 */
package obsaro.pc.bralelia.live.data.request

import com.bralelia.inappbilling.InAppPurchase

data class InAppBroadcastBuyRequest(
    val inAppData: List<InAppPurchase>
)
