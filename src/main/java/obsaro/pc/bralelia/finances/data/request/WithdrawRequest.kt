/*
 * Withdrawal request body with a provider name, two optional account ids and an integer amount,
 * each defaulted.
 */
package obsaro.pc.bralelia.finances.data.request

data class WithdrawRequest (
        private val providerName: String = "",

        private val paypalId: String? = null,

        private val skrillId: String? = null,

        private val amount: Int = 0
)
