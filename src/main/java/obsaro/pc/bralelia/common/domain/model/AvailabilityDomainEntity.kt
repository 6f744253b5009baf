/*
 * Represents one day's availability and converts it out of the domain layer in two directions:
 * toUiEntity builds the settings screen model, and toData builds the data-layer item.
 */
package obsaro.pc.bralelia.common.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.common.data.model.AvailabilityItemDataEntity
import obsaro.pc.bralelia.settings.presentation.model.AvailabilityUiEntity

/**
 * Passes span size 0 and false for both full-size flags to the base class, so callers cannot set
 * them.
 */
class AvailabilityDomainEntity(
        title: String,
        val dayNumber: Int,
        val enabled: Boolean,
        val startTime: Long,
        val endTime: Long,
        val viewOnly: Boolean
) : BaseDomainEntity<AvailabilityUiEntity>(title, 0, false, false) {
    override fun toUiEntity(): AvailabilityUiEntity {
        return AvailabilityUiEntity(
                title, dayNumber, enabled, startTime, endTime, viewOnly
        )
    }

    fun toData(): AvailabilityItemDataEntity {
        return AvailabilityItemDataEntity(
                title, dayNumber, enabled, startTime, endTime, viewOnly
        )
    }

}
