package com.bralelia.inappbilling

/**
 * Represents a product available for in-app purchase.
 *
 * @param productId The unique identifier for the product.
 * @param type The type of the product.
 * @param price The price of the product.
 * @param priceAmountMicro The price in micro-units of the currency.
 * @param priceCurrencyCode The currency code for the price.
 * @param title The title of the product as displayed to users.
 * @param description A description of the product.
 * @param introductoryPrice Introductory price.
 */
data class InAppProduct(
    val productId: String,
    val type: String,
    val price: String,
    private val priceAmountMicro: Long,
    val priceCurrencyCode: String,
    val title: String,
    val description: String,
    val introductoryPrice: String
) {
    /**
     * Is priceAmountMicro converted into Double
     */
        fun priceAmount(): Double {
        // Micro-units hold one million per currency unit, so 1990000 becomes 1.99; the division is
        // done in Double, so the result can carry binary rounding.
        return (priceAmountMicro.toDouble() / 1000000)
        }
}
