/*
 * Response with a validity flag and a list of suggestion strings.
 */
package obsaro.pc.bralelia.common.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse

class BraleliaIdDataEntity(
    val suggestions: List<String>,
    val valid: Boolean
) : BaseResponse()
