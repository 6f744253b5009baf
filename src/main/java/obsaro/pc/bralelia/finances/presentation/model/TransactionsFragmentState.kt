/*
 * Immutable screen state holding a constant and a start time, which defaults to 0.
 */
package obsaro.pc.bralelia.finances.presentation.model

data class TransactionsFragmentState(val constant: Int, val fromTime: Long = 0)
