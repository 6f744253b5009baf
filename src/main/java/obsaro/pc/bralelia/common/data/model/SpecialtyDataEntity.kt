/*
 * Immutable value pairing a specialty's _id and name, compared by both.
 */
package obsaro.pc.bralelia.common.data.model

data class SpecialtyDataEntity(
    val _id: String,
    val name: String
)
