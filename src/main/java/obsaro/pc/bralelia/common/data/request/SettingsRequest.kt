/*
 * Holds one setting as a required name and its string value.
 */
package obsaro.pc.bralelia.common.data.request

data class SettingsRequest (
    val value : String,
    val name : String
)
