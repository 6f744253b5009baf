/*
 * Wraps the Play Billing client for one-time products. It connects, loads product details and
 * launches purchase flows, then keeps completed purchases in InAppDatabase and reports them to
 * SkuListener. Purchase updates from the client go through onPurchasesUpdated, which saves
 * purchased items before notifying the listener. Restore, pending checks and consumption merge
 * stored purchases with those the client reports, with duplicate tokens removed. The positional
 * launchBillingFlow indexes the list that start's product query stores, so start must deliver OK
 * products before it is called.
 */
package com.bralelia.inappbilling

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class InAppBilling(
    val context: Context?,
    private val skuListener: SkuListener?,
    private val coroutineScope: CoroutineScope?,
) {

    /**
     * Assigned only by the listener-based retrieveProductDetails and kept sorted by price; reading
     * it before that query has finished throws.
     */
    private lateinit var productDetaisList: List<ProductDetails>

    interface SkuListener {
        fun onPurchaseSuccess(purchases: List<InAppPurchase>)
        fun onPurchaseFailed(statusCode: Int)
    }

    /**
     * Created on first use and bound to the same coroutineScope as the billing work.
     */
    private val inAppDatabase by lazy { InAppDatabase(coroutineScope) }

    /**
     * Built on first use, so a null context fails here rather than in the constructor; every
     * purchase update from the client goes to onPurchasesUpdated.
     */
    private val billingClient by lazy {
        BillingClient.newBuilder(context!!)
            .setListener { billingResult, purchases ->
                onPurchasesUpdated(billingResult.responseCode, purchases)
            }.enablePendingPurchases().build()
    }

    // Merges locally stored purchases with the ones reported by the billing client, without duplicate tokens.
    private fun getPurchases(callback: (List<InAppPurchase>) -> Unit) {

        inAppDatabase.getPurchases {
            val purchases = mutableListOf<InAppPurchase>()
            purchases.addAll(it)

            // The two-parameter lambda selects the overload that queries the billing client; this
            // outer function is the one-parameter callback variant.
            getPurchases { dep_purchases, bilResult ->

                if (dep_purchases != null) purchases.addAll(dep_purchases)

                // An empty merged list never reaches the callback, so callers such as
                // checkForPendingPurchases and consumeProducts get no call at all when nothing is
                // owned.
                if (purchases.isNotEmpty()) {
                    // Keeps the first entry per token, so a stored purchase wins over the client's
                    // copy of the same token.
                    val filteredPurchase = purchases.distinctBy { p -> p.purchaseToken }
                    callback(filteredPurchase)
                }
            }

        }

    }

    private fun getPurchases(listener: (List<InAppPurchase>?, Int) -> Unit) {
        // With a null coroutineScope nothing runs and the listener is never called.
        coroutineScope?.foreground({

            billingClient.queryPurchases()

        }) { purchases ->

            val inAppPurchases = mutableListOf<InAppPurchase>()


            // Only the PURCHASED state is kept, so pending purchases are left out; purchases that
            // toLocalPurchase maps to null are dropped.
            purchases.filter { purchase ->
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED
            }.forEach { purchase ->
                purchase.toLocalPurchase()?.let { inAppPurchases.add(it) }
            }

            // The code is always OK here; the query result carries no failure path to the
            // listener.
            listener(inAppPurchases, BillingClient.BillingResponseCode.OK)

        }
    }

    private fun handlePurchase(purchases: List<Purchase>) {

        val purchasesLocal = mutableListOf<InAppPurchase>()

        purchases.filter { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        }.iterator().forEach { purchase ->
            purchase.toLocalPurchase()?.let { purchasesLocal.add(it) }
        }

        // Purchases are saved before the listener hears of them, so a later restore can find them
        // in the database.
        inAppDatabase.persistPurchase(purchasesLocal)
        skuListener?.onPurchaseSuccess(purchasesLocal)

    }

    private fun onPurchasesUpdated(billingResult: Int, purchases: List<Purchase>?) {
        // An OK code with a null list falls through to the last branch and is reported as a
        // failure with that OK code.
        if (billingResult == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchase(purchases)
        } else if (billingResult == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            skuListener?.onPurchaseFailed(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
        } else if (billingResult == BillingClient.BillingResponseCode.USER_CANCELED) {
            skuListener?.onPurchaseFailed(BillingClient.BillingResponseCode.USER_CANCELED)
        } else {
            skuListener?.onPurchaseFailed(billingResult)
        }
    }

    fun checkForPendingPurchases(listener: () -> Unit) = getPurchases { listener() }

    fun cleanDatabase() = inAppDatabase.cleanDatabase()

    fun consumeProducts(productIds: List<String>?, listener: (Boolean) -> Unit = {}) {

        getPurchases { inAppPurchases ->


            coroutineScope?.foreground({

                // A null productIds list selects every merged purchase; otherwise only those whose
                // productId is listed.
                inAppPurchases.filter { inAppPurchase ->
                    if (productIds != null) {
                        productIds.contains(inAppPurchase.productId)
                    } else {
                        true
                    }
                }.mapNotNull { inAppPurchase ->
                    try {
                        billingClient.consumeAwait(
                            purchaseToken = inAppPurchase.purchaseToken
                        )
                    } catch (e: Exception) {
                        // A failure reports false for that item, and the loop goes on to try the
                        // remaining purchases.
                        listener(false)
                    }

                }

            }) {
                // Deletes all merged purchases, including those that productIds filtered out.
                inAppDatabase.deletePurchase(inAppPurchases)
                listener(true)
            }

        }

    }

    fun destroyBillingClient() = billingClient.endConnection()

    fun getPendingPurchases(listener: (List<InAppPurchase>) -> Unit) = getPurchases(listener)

    suspend fun launchBillingFlow(activity: Activity?, product: String) {

        // A thrown connection error is turned into -1 so that it goes through the same when below.
        val statusCode = try {
            billingClient.start()
        } catch (e: Exception) {
            -1
        }


        when(statusCode) {
            BillingClient.BillingResponseCode.OK -> {
                val productDetails= retrieveProductDetails(listOf(product))
                // Only the first returned detail is launched; if none came back, the private
                // overload reports the failure.
                launchBillingFlow(activity,productDetails)

            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> skuListener?.onPurchaseFailed(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
            -1 -> skuListener?.onPurchaseFailed(-1)
            else -> skuListener?.onPurchaseFailed(statusCode)

        }


    }

    /**
     * position indexes productDetaisList, which is sorted by ascending priceAmountMicros, so with
     * prices of 1990000 and 990000 micros, position 0 is the 990000 product.
     */
    fun launchBillingFlow(activity: Activity?, position : Int, id : String) : Boolean {

       return if (activity != null) {
            val productDetailsParamsList =
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetaisList[position])
                        .build()
                )

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)

            billingResult.responseCode == 0
        } else false

    }

    private fun launchBillingFlow(activity: Activity?, productDetails: ProductDetails?) {


        // A null activity with valid details reports nothing to the listener; only a non-OK result
        // from the client is reported.
        if(productDetails != null) {
            val billingResult = if(activity != null) {

                val productDetailsParamsList =
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build()
                    )

                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()

                billingClient.launchBillingFlow(activity, billingFlowParams)
            } else {
                null
            }

            if(billingResult == null || billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                if(billingResult != null) {
                    skuListener?.onPurchaseFailed(billingResult.responseCode)
                }
            }
        }else {
            skuListener?.onPurchaseFailed(4)
        }
    }

    fun restore(listener: (List<InAppPurchase>) -> Unit) = getPurchases(listener)

    /**
     * The when has no else branch, so response codes other than OK, -1 and BILLING_UNAVAILABLE
     * never reach the listener.
     */
    fun start(productIds: List<String>?, listener: (InAppProducts?, Int) -> Unit) {
        coroutineScope?.foreground({

                try {
                    billingClient.start()
                } catch (e: Exception) {
                    // The listener gets the failure here, inside the connection block, instead of
                    // in the response handler.
                    listener(null, 2)
                }
    }) { responseCode ->


                when(responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        retrieveProductDetails(productIds, listener)

                    }
                    -1 -> {
                        listener(null, -1)
                    }
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                        listener(null, BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
                    }


                }

            }
    }

    private fun retrieveProductDetails(
        productIds: List<String>?,
        listener: (InAppProducts?, Int) -> Unit
    ) {

        coroutineScope?.foreground({
            billingClient.queryProductDetails(productIds)

        }, { productDetailsList ->

            productDetaisList = productDetailsList.sortedBy {
                it.oneTimePurchaseOfferDetails?.priceAmountMicros
            }

            // The currency and product list come from the unsorted query result, not from the
            // sorted field.
            val inAppProducts = InAppProducts(
                currency = productDetailsList.firstOrNull()?.oneTimePurchaseOfferDetails?.priceCurrencyCode,
                inAppProducts = productDetailsList.mapNotNull { details ->
                    details.toProduct()
                }
            )

            listener(inAppProducts, BillingClient.BillingResponseCode.OK)
        })
    }


    /**
     * Only the first detail is returned; with a null coroutineScope the continuation is never
     * resumed, so the caller stays suspended until it is cancelled.
     */
    private suspend  fun retrieveProductDetails(productIds: List<String>?): ProductDetails? = suspendCancellableCoroutine { continuation ->
        coroutineScope?.foreground({

            billingClient.queryProductDetails(productIds)

        }, { productDetailsList ->
            continuation.resumeWith(Result.success(productDetailsList.firstOrNull()))
        })
    }


}
