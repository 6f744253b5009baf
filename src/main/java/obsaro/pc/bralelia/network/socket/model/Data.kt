/*
 * Pairs a string with a D body to form an Event payload.
 */
package obsaro.pc.bralelia.network.socket.model

import obsaro.pc.bralelia.network.socket.model.body.D

data class Data(
    val e: String,
    val d: D,
)
