/*
 * Carries the coins to convert and an expected rate, both zero by default.
 */
package obsaro.pc.bralelia.finances.data.request

data class ConvertBraleliaCoinsRequest(
    private val coinsToConvert: Number = 0,
    private val expectedRate: Number = 0
)
