/*
 * Pairs an _id with a text, both defaulting to String.empty().
 */
package obsaro.pc.bralelia.vo.user

import obsaro.pc.bralelia.common.presentation.extensions.empty

data class Profession(
    val _id: String = String.empty(),
    val text: String = String.empty()
)
