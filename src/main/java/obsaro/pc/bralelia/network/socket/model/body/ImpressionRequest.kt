/*
 * Plain Body subtype carrying an integer action code together with broadcast and ad identifiers.
 */
package obsaro.pc.bralelia.network.socket.model.body

class ImpressionRequest(
    val action: Int,
    val broadcastId: String,
    val adId: String
): Body()
