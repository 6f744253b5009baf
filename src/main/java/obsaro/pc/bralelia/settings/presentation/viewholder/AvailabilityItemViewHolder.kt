/*
 * Binds one AvailabilityUiEntity to a list row and reports user actions as events on the default
 * EventBus. bindView runs all four field binders for a full bind, and bindViewPayloads reruns only
 * the binders named by the keys from getChangePayload. bindChildWithListener sets visibility for
 * view-only or editable mode and attaches or clears listeners. The events carry the row's
 * identifier, which is the day number as a string, so a subscriber can tell which day was touched.
 */
package obsaro.pc.bralelia.settings.presentation.viewholder

import android.view.View
import org.greenrobot.eventbus.EventBus
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.app.App
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.format
import obsaro.pc.bralelia.common.presentation.extensions.formatHour
import obsaro.pc.bralelia.common.presentation.extensions.formatMinute
import obsaro.pc.bralelia.common.presentation.extensions.getAmPm
import obsaro.pc.bralelia.databinding.AvailavilityItemBinding
import obsaro.pc.bralelia.settings.presentation.model.AvailabilityUiEntity
import obsaro.pc.bralelia.settings.presentation.model.AvailabilityUiEntity.Companion.ENABLED_CHANGED
import obsaro.pc.bralelia.settings.presentation.model.AvailabilityUiEntity.Companion.END_TIME_CHANGED
import obsaro.pc.bralelia.settings.presentation.model.AvailabilityUiEntity.Companion.START_TIME_CHANGED
import obsaro.pc.bralelia.settings.presentation.model.AvailabilityUiEntity.Companion.TITLE_CHANGED

class AvailabilityItemViewHolder(parent: View) : BaseViewHolder<AvailabilityUiEntity>(parent) {


    private val binding: AvailavilityItemBinding = AvailavilityItemBinding.bind(parent)


    /**
     * In view-only mode the switch is hidden and disabled days also lose the end time view. In
     * editable mode the day label is hidden and the switch shows the title instead.
     */
    override fun bindChildWithListener(item: AvailabilityUiEntity) {
        if (item.viewOnly) {
            binding.endTimeTextView.visibility = if (!item.enabled) View.GONE else View.VISIBLE
            binding.dayLabel.isEnabled = item.enabled
            binding.itemSwitch.visibility = View.GONE

        } else {
            binding.itemSwitch.visibility = View.VISIBLE
            binding.dayLabel.visibility = View.GONE
            binding.itemSwitch.visibility = View.VISIBLE
            binding.endTimeTextView.visibility = View.VISIBLE
        }


        if (!item.viewOnly) {
            // Toggling greys out both time views at once and posts the new state. The entity
            // itself is left as it was.
            binding.itemSwitch.setOnCheckedChangeListener { _, isChecked ->
                binding.endTimeTextView.isEnabled = isChecked
                binding.startTimeTextView.isEnabled = isChecked
                EventBus.getDefault().post(AvailabilityItemCheckedChanged(item.identifier, isChecked))
            }
        }
        // Time clicks post only for enabled, editable rows. Otherwise the listeners are set to
        // null, so a reused holder keeps no click handler from a row it showed before.
        if (item.enabled && !item.viewOnly) {
            binding.startTimeTextView.setOnClickListener {
                EventBus.getDefault().post(AvailabilityItemStartTimeClicked(item.identifier, item.startTime))
            }
            binding.endTimeTextView.setOnClickListener {
                EventBus.getDefault().post(AvailabilityItemEndTimeClicked(item.identifier, item.endTime))
            }
        } else {
            binding.startTimeTextView.setOnClickListener(null)
            binding.endTimeTextView.setOnClickListener(null)

        }

    }

    private fun bindStartTime(item: AvailabilityUiEntity) {
        // A disabled day in view-only mode shows the offline text in place of a time.
        if (item.viewOnly && !item.enabled) {
            binding.startTimeTextView.text = App.instance.getString(R.string.offline)
        } else {
            binding.startTimeTextView.text =
                getTimeStr(item.startTime, item.endTime, item.startTime)
        }
    }

    private fun bindEndTime(item: AvailabilityUiEntity) {
        binding.endTimeTextView.text = getTimeStr(item.startTime, item.endTime, item.endTime)

    }

    private fun bindEnabled(item: AvailabilityUiEntity) {
        binding.itemSwitch.isChecked = item.enabled
        binding.endTimeTextView.isEnabled = item.enabled
        binding.startTimeTextView.isEnabled = item.enabled
    }

    // Shows dashes when no time range is set, otherwise a 12-hour time
    private fun getTimeStr(startTime: Long, endTime: Long, timeToUse: Long): String {
        // Dashes appear only when both bounds are 0. If just one bound is 0, that bound is still
        // formatted as a time.
        return if (startTime == 0L && endTime == 0L) {
            itemView.context.getString(R.string.time_dashes)
        } else {
            val res = itemView.resources
            // The format gets the hour, the minute, and the text of the string resource that
            // getAmPm picks for this time.
            res.getString(R.string.twelve_hour_time_format).format(
                timeToUse.formatHour(),
                timeToUse.formatMinute(),
                res.getString(timeToUse.getAmPm())
            )

        }

    }

    private fun bindTitle(title: String) {
        binding.itemSwitch.text = title
        binding.dayLabel.text = title
    }


    /**
     * Events posted to the default EventBus; each holds the row's identifier and the value tied to
     * the action.
     */
    class AvailabilityItemStartTimeClicked(val identifier: String, val startTime: Long)
    class AvailabilityItemEndTimeClicked(val identifier: String, val endTime: Long)
    class AvailabilityItemCheckedChanged(val identifier: String, val isChecked: Boolean)


    override fun bindView(item: AvailabilityUiEntity) {
        bindStartTime(item)
        bindEndTime(item)
        bindTitle(item.title)
        bindEnabled(item)
    }


    /**
     * Each key reruns only its own binder, and keys not listed fall through the when unused. For
     * example, {START_TIME_CHANGED, ENABLED_CHANGED} runs bindStartTime and then bindEnabled,
     * leaving the title and the end time text as they were.
     */
    override fun bindViewPayloads(item: AvailabilityUiEntity, diffSet: Set<String>) {
        super.bindViewPayloads(item, diffSet)

        for (diff in diffSet) {
            when (diff) {
                START_TIME_CHANGED -> bindStartTime(item)
                END_TIME_CHANGED -> bindEndTime(item)
                TITLE_CHANGED -> bindTitle(item.title)
                ENABLED_CHANGED -> bindEnabled(item)
            }
        }
    }

}
