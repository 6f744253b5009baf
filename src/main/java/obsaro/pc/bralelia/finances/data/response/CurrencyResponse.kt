/*
 * API response that adds a disclaimer string to the BaseResponse fields.
 */
package obsaro.pc.bralelia.finances.data.response

import obsaro.pc.bralelia.base.data.model.BaseResponse

class CurrencyResponse(
        val disclaimer: String
): BaseResponse()
