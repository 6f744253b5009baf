/*
 * Declares None, a stateless singleton object with no members.
 */
package obsaro.pc.bralelia.network

object None
