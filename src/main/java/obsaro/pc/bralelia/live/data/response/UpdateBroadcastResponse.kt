/*
 * Declares no fields of its own and carries only what BaseResponse provides.
 */
package obsaro.pc.bralelia.live.data.response

import obsaro.pc.bralelia.base.data.model.BaseResponse

class UpdateBroadcastResponse(

) : BaseResponse()
