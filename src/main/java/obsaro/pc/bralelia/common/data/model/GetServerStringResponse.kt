/*
 * Response carrying a single text string from the server.
 */
package obsaro.pc.bralelia.common.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse

class GetServerStringResponse(val text: String) : BaseResponse()
