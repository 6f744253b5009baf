/*
 * Body subtype whose remaining value is a Long, while cost and viewers are held as strings.
 */
package obsaro.pc.bralelia.network.socket.model.body

data class StreamProgressResponse(
    val remaining: Long,
    val cost: String,
    val viewers: String
): Body()
