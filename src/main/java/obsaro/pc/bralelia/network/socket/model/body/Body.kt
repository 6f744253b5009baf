/*
 * Open base type held by D.body and extended by payloads such as DownInitResponse.
 */
package obsaro.pc.bralelia.network.socket.model.body

open class Body
