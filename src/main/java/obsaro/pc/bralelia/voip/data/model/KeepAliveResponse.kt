/*
 * Response model extending BaseResponse with duration limits, a rating flag, and cost, credit and
 * free-second figures.
 */
package obsaro.pc.bralelia.voip.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse

class KeepAliveResponse(
    val maxDuration: Int,
    val duration: Int,
    val canRate: Boolean,
    val totalCost: Double,
    val credits: Double,
    val freeSeconds: Int
) : BaseResponse()
