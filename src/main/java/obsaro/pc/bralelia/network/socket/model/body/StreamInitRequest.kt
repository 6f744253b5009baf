/*
 * Data class pairing a broadcast id with an integer start point as a Body subtype.
 */
package obsaro.pc.bralelia.network.socket.model.body

data class StreamInitRequest(
    val broadcastId: String,
    val startPoint: Int
): Body()
