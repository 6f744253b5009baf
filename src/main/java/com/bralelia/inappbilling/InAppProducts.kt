package com.bralelia.inappbilling

/**
 * Represents a collection of in-app products.
 *
 * This data class holds a list of [InAppProduct] objects.
 *
 * @property currency Base currency for showing prices
 * @property inAppProducts A list of in-app products.
 */
data class InAppProducts(
    val currency: String?,
    val inAppProducts: List<InAppProduct>
)
