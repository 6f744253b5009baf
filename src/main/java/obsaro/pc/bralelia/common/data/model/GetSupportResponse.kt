/*
 * Response carrying the support user as a RandomUser.
 */
package obsaro.pc.bralelia.common.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.vo.user.RandomUser

class GetSupportResponse(val supportUser: RandomUser) : BaseResponse()
