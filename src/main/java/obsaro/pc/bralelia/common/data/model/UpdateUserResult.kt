/*
 * Groups a nullable User and token with a non-null profileCompleted flag, compared by value.
 */
package obsaro.pc.bralelia.common.data.model

import obsaro.pc.bralelia.vo.user.User

data class UpdateUserResult(
        val user: User?,
        val token: String?,
        val profileCompleted: Boolean)
