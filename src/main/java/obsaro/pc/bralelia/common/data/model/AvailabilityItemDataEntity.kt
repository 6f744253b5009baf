/*
 * Holds one availability entry and converts it to an AvailabilityDomainEntity. Day, enabled, both
 * times and viewOnly pass through unchanged. A null title becomes an empty string, so the domain
 * title is never null.
 */
package obsaro.pc.bralelia.common.data.model

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.domain.model.AvailabilityDomainEntity

class AvailabilityItemDataEntity(
    title: String?,
    val day: Int,
    val enabled: Boolean,
    val fromTime: Long,
    val toTime: Long,
    val viewOnly: Boolean
) : BaseDataEntity<AvailabilityDomainEntity>(title, 0, false, false) {

    override fun toDomainEntity() =
        AvailabilityDomainEntity(
            title ?: "",
            day,
            enabled,
            fromTime,
            toTime,
            viewOnly
        )

}
