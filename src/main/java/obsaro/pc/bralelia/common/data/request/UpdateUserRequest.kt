/*
 * Wraps a single User, kept in a private property that callers outside this class cannot read
 * back.
 */
package obsaro.pc.bralelia.common.data.request

import obsaro.pc.bralelia.vo.user.User

data class UpdateUserRequest(
    private val user: User
)
