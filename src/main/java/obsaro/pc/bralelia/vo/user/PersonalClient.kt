/*
 * Pairs an _id with a text, both required at construction.
 */
package obsaro.pc.bralelia.vo.user

data class PersonalClient(
    val _id: String,
    val text: String
)
