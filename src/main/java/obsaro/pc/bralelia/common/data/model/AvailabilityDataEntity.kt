/*
 * Response carrying the schedule as a list of availability items.
 */
package obsaro.pc.bralelia.common.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse

class AvailabilityDataEntity(
    val schedule: List<AvailabilityItemDataEntity>
) : BaseResponse()
