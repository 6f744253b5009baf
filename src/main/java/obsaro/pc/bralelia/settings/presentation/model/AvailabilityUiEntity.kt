/*
 * Holds one day's availability row for a list: the row's key, its change detection and its
 * conversion back to the domain model. The list diffing uses isTheSameAs to decide whether a row's
 * content changed. It then uses getChangePayload to name which fields changed, as string keys that
 * the view holder reads to rebind only those views.
 */
package obsaro.pc.bralelia.settings.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.domain.model.AvailabilityDomainEntity

data class AvailabilityUiEntity(
    override val title: String,
    val dayNumber: Int,
    val enabled: Boolean,
    val startTime: Long,
    val endTime: Long,
    val viewOnly: Boolean
) : BaseUiEntity(title, fullWidth = true, fullHeight = true) {

    /**
     * The day number is the row key, so each day can appear once in a list.
     */
    override val identifier: String
        get() = dayNumber.toString()

    override val supportPayload: Boolean
        get() = true

    override val itemViewType: Int
        get() = 83

    fun toDomain() = AvailabilityDomainEntity(
        title = title,
        dayNumber = dayNumber,
        enabled = enabled,
        startTime = startTime,
        endTime = endTime,
        viewOnly = viewOnly
    )

    override fun isTheSameAs(other: BaseUiEntity): Boolean {
        // Compares only title, enabled, startTime and endTime; dayNumber and viewOnly take no
        // part.
        return other is AvailabilityUiEntity
                && other.title == title
                && other.enabled == enabled
                && other.endTime == endTime
                && other.startTime == startTime
    }

    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        // Rows of another type fall back to the base payload. Otherwise each of the four fields
        // adds its own key, so if only startTime differs from 900 to 960, the set is just
        // START_TIME_CHANGED. If none differ, the set is empty.
        return if (other !is AvailabilityUiEntity) super.getChangePayload(other) else buildSet {
            if (title != other.title) {
                add(TITLE_CHANGED)
            }
            if (startTime != other.startTime) {
                add(START_TIME_CHANGED)
            }
            if (endTime != other.endTime) {
                add(END_TIME_CHANGED)
            }
            if (enabled != other.enabled) {
                add(ENABLED_CHANGED)
            }
        }
    }

    /**
     * Messages that will be used to detect payloads.
     * @see supportPayload
     */
    companion object {
        const val START_TIME_CHANGED = "START_TIME_CHANGED"
        const val END_TIME_CHANGED = "END_TIME_CHANGED"
        const val ENABLED_CHANGED = "ENABLED_CHANGED"
        const val TITLE_CHANGED = "TITLE_CHANGED"
    }

}
