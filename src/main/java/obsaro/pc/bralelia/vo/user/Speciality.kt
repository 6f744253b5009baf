/*
 * Pairs an _id with a text, both required, with no defaults.
 */
package obsaro.pc.bralelia.vo.user

data class Speciality(
    val _id: String,
    val text: String
)
