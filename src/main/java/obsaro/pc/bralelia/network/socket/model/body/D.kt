/*
 * Wraps an optional Body with status and message strings that default to empty.
 */
package obsaro.pc.bralelia.network.socket.model.body

data class D(
    val body: Body?,
    val status: String = "",
    val message: String = "",
)
