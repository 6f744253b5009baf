/*
 * Body subtype grouping host, integer port, application and broadcast names, plus secret and key
 * strings.
 */
package obsaro.pc.bralelia.network.socket.model.body

data class UpInitResponse(
    val host: String,
    val port: Int,
    val applicationName: String,
    val broadcastName: String,
    val secret: String,
    val key: String
): Body()
