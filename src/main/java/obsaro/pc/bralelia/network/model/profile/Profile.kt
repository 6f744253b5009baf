/*
 * Extends BaseResponse with a required component list plus nullable extra data and token; as a
 * plain class, equality is by identity.
 */
package obsaro.pc.bralelia.network.model.profile

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.network.Component

class Profile(
    val components: List<Component>,
    val extraData: ExtraData?,
    val token: String?
) : BaseResponse()
