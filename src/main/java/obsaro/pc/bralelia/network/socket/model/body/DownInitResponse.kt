/*
 * Body subtype with an item's url, cost and title, live and purchase flags, and ad settings.
 */
package obsaro.pc.bralelia.network.socket.model.body

data class DownInitResponse(
    val url: String,
    val cost: String,
    val title: String,
    val live: Boolean,
    val purchased: Boolean,
    val adsEnabled: Boolean,
    val adUnit: String,
    val loadVideoOnAdFailed: Boolean,
    val braleliaAdId: String,
    val braleliaAdUrl: String,
) : Body()
