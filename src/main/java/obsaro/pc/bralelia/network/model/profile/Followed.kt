/*
 * Wraps one nullable flag; as a plain class, two instances compare by identity rather than by
 * value.
 */
package obsaro.pc.bralelia.network.model.profile

class Followed(
    val valid: Boolean?
)
