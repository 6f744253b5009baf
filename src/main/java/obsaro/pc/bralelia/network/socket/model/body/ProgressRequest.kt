/*
 * Plain Body subtype carrying integer action, duration and start point values for one broadcast
 * id.
 */
package obsaro.pc.bralelia.network.socket.model.body

class ProgressRequest(
    val action: Int,
    val duration: Int,
    val broadcastId: String,
    val startPoint: Int
): Body()
