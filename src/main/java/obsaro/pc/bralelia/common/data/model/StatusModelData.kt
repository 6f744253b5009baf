/*
 * Carries an optional subtitle and image; plain class, so compared by reference.
 */
package obsaro.pc.bralelia.common.data.model

class StatusModelData(
    val subtitle: String?,
    val image: String?
)
