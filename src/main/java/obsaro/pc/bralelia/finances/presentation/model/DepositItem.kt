/*
 * Holds a deposit option as an identifier and an integer amount.
 */
package obsaro.pc.bralelia.finances.presentation.model

data class DepositItem(
    val id: String,
    val amount: Int
)
