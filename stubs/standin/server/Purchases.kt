// A stand-in for what the payment services (Google Play Billing, Binance Pay, card checkout) tell the app's backend
// (not the real services). Nothing is paid unless a test's own call records it here: the billing stand-ins answer
// unpaid, so the server credits no Play purchase token and no deposit order that these registries don't hold.
package standin.server

object PlayPurchases {
    private val issued = linkedMapOf<String, String>()    // purchase token -> product id
    private val redeemed = linkedSetOf<String>()

    /** Records a purchase that the billing side really produced. */
    @Synchronized fun issue(productId: String, purchaseToken: String) { issued[purchaseToken] = productId }

    /** True once for a token issued for this product; the server credits only then. */
    @Synchronized fun redeem(productId: String, purchaseToken: String): Boolean =
        issued[purchaseToken] == productId && redeemed.add(purchaseToken)
}

object PaidOrders {
    private val paid = linkedSetOf<String>()

    /** Records that the payment provider settled this deposit (prepay) id. */
    @Synchronized fun markPaid(orderId: String) { paid += orderId }

    @Synchronized fun isPaid(orderId: String) = orderId in paid
}
