/*
 * Carries payment method, expert id and action strings, each empty by default.
 */
package obsaro.pc.bralelia.finances.data.request

data class MinutesBuyOptionsRequest(
    private val paymentMethod: String = "",
    private val expertId: String = "",
    private val action: String = ""
)
