package com.bralelia.inappbilling

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Represents a completed in-app purchase.
 *
 * @property id The unique identifier for this purchase in the local database.
 * @property productId The product identifier associated with this purchase.
 * @property orderId The order identifier for this purchase.
 * @property purchaseToken The token of this purchase.
 */
@Entity
data class InAppPurchase(
    @Id var id: Long = 0,  // Primary key for ObjectBox
    val productId: String, // Product identifier
    val orderId: String,   // Order ID
    val purchaseToken: String // Purchase token
)
