/*
 * Holds ping timing, a session id and the upgrades listed in a server upgrade reply.
 */
package obsaro.pc.bralelia.network.socket.model

data class UpgradeResponse(
    val pingInterval: Long,
    val pingTimeout: Long,
    val sid: String,
    val upgrades: List<Any>,
)
