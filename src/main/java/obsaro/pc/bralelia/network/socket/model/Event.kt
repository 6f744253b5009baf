/*
 * Event envelope wrapping Data; only data and id are mutable, the others have fixed defaults.
 */
package obsaro.pc.bralelia.network.socket.model

data class Event(
    var data: Data,
    var id: Int = 0,
    val nsp: String = "/",
    val type: Int = 2,
)
