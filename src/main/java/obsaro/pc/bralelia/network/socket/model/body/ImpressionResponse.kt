/*
 * Data class wrapping a single integer status as a Body subtype.
 */
package obsaro.pc.bralelia.network.socket.model.body

data class ImpressionResponse(
    val status: Int,
): Body()
