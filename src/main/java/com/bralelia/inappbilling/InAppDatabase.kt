/*
 * Keeps purchase records in an ObjectBox box, matches them by purchase token and passes each
 * operation to the `background` extension on the given scope. With a null scope nothing runs, and
 * the write methods return null.
 */
package com.bralelia.inappbilling

import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class InAppDatabase(val coroutineScope: CoroutineScope?) {

    private val db = InAppObjectBox.boxStore

    fun getPurchases(listener: (receivedPurchases: List<InAppPurchase>) -> Unit) {
        // The full list of stored purchases reaches the caller only through the listener passed as
        // `r`.
        coroutineScope?.background(
            f = {
                db.boxFor(InAppPurchase::class.java).all
            },
            r = listener
        )
    }

    fun persistPurchase(purchases: List<InAppPurchase>) =
        coroutineScope?.background {
            val box = db.boxFor(InAppPurchase::class.java)
            // Keeps only purchases whose token, compared case-sensitively, is not already stored,
            // so saving a known token again adds no row.
            purchases.filter {
                (db.boxFor(InAppPurchase::class.java)
                    .query()
                    .equal(
                        InAppPurchase_.purchaseToken,
                        it.purchaseToken,
                        QueryBuilder.StringOrder.CASE_SENSITIVE
                    )
                    .build()
                    .findFirst() == null)
            }.run { box.put(this) }

        }

    fun deletePurchase(purchases: List<InAppPurchase>) =
        coroutineScope?.background {
            val box = db.boxFor(InAppPurchase::class.java)
            purchases
                .mapNotNull {
                    // Replaces each input with its stored copy found by token and drops tokens
                    // that aren't stored, so removal acts on stored rows.
                    db.boxFor(InAppPurchase::class.java)
                        .query()
                        .equal(
                            InAppPurchase_.purchaseToken,
                            it.purchaseToken,
                            QueryBuilder.StringOrder.CASE_SENSITIVE
                        )
                        .build()
                        .findFirst()
                }.run { box.remove(this) }

        }

    fun cleanDatabase() = coroutineScope?.background { db.boxFor(InAppPurchase::class.java).removeAll() }
}
