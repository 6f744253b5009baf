/*
 * Adapts Play Billing's callback APIs into suspend functions and maps billing objects into the
 * library's InAppPurchase and InAppProduct types. Each suspend wrapper resumes its continuation
 * from inside the billing callback. The two queries turn any non-OK response into an empty list,
 * while consume and disconnect-before-setup failures throw. The CoroutineScope helpers run a
 * suspend block on IO or Main and hand its result to a callback.
 */
package com.bralelia.inappbilling

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Returns null when the purchase has no orderId; otherwise only the first product id of the
 * purchase is kept.
 */
fun Purchase.toLocalPurchase(): InAppPurchase? {
    return orderId?.let { orderId ->
        InAppPurchase(productId = products[0], orderId = orderId, purchaseToken = purchaseToken)
    }
}

/**
 * Resumes with the token reported by the callback, and treats ITEM_NOT_OWNED like OK, so consuming
 * an already consumed purchase does not throw; any other code raises an Exception carrying that
 * code.
 */
suspend fun BillingClient.consumeAwait(purchaseToken: String) : String = suspendCancellableCoroutine { cont ->
    consumeAsync(ConsumeParams.newBuilder()
        .setPurchaseToken(purchaseToken).build()) { billingResult, purchaseToken ->
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                cont.resume(purchaseToken)
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                cont.resume(purchaseToken)
            }
            else -> {
                cont.resumeWithException(Exception("Item could not be consumed with error code ${billingResult.responseCode}"))
            }
        }
    }
}

/**
 * Returns null for products without one-time offer details, so only one-time purchase products are
 * converted.
 */
fun ProductDetails.toProduct() : InAppProduct? {
    return oneTimePurchaseOfferDetails?.let { offer -> InAppProduct(productId, productType, offer.formattedPrice, offer.priceAmountMicros, offer.priceCurrencyCode, title, description, offer.formattedPrice)}
}

/**
 * A null list returns empty without contacting the billing client; a billing error also yields an
 * empty list, so callers cannot tell failure from no products.
 */
suspend fun BillingClient.queryProductDetails(products: List<String>?) : List<ProductDetails> {
    if (products == null) {
        return listOf()
    }

    return suspendCancellableCoroutine { cont ->
        queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    products.map { product ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(product)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    }
                ).build()
        ) { billingResult, productDetails ->
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    cont.resume(productDetails)
                }
                else -> {
                    cont.resume(listOf())
                }
            }
        }
    }
}

/**
 * Setup failures do not throw: the response code is returned, and callers must compare it with
 * BillingResponseCode.OK themselves.
 */
suspend fun BillingClient.start() : Int = suspendCancellableCoroutine { cont ->
    startConnection(object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            cont.resume(billingResult.responseCode)
        }
        override fun onBillingServiceDisconnected() {
            // A disconnect may arrive after setup already resumed the continuation
            if (cont.isActive) {
                cont.resumeWithException(Exception("Client could not be started with error code -1"))
            }
        }
    })
}

/**
 * Queries only INAPP purchases; a non-OK response is reported as an empty list rather than an
 * error.
 */
suspend fun BillingClient.queryPurchases() : List<Purchase> = suspendCancellableCoroutine { cont ->
    queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()) { billingResult, purchases ->
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                cont.resume(purchases)
            }
            else -> {
                cont.resume(listOf())
            }
        }
    }
}

inline fun <C> List<C>.ifNotEmpty(function: () -> Unit) {
    if (isNotEmpty()) function()
}

// Runs f on the given context, then hands its result to r in the launching scope
fun <T> CoroutineScope.run(context: CoroutineContext, f: suspend () -> T, r: (T) -> Unit) = launch {
    // Only the body f switches context; r runs afterwards on the scope's own dispatcher.
    val t = withContext(context) { f() }
    r(t)
}

/**
 * Runs f on IO and discards its result.
 */
fun <T> CoroutineScope.background(f: suspend () -> T) = run(Dispatchers.IO, f) {  }

fun <T> CoroutineScope.background(f: suspend () -> T, r: (T) -> Unit = {}) = run(Dispatchers.IO, f, r)

/**
 * Runs both f and r on the Main dispatcher.
 */
fun <T> CoroutineScope.foreground(f: suspend () -> T, r: (T) -> Unit = {}) = run(Dispatchers.Main, f, r)
