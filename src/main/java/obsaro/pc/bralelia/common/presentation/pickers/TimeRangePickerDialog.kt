/*
 * Edits a start time and an end time of day with a single TimePicker, using a toggle button group
 * to choose which side is being edited. show() loads both times into the state, checks the
 * requested side and wires three listeners. Toggling loads that side's stored time into the picker
 * and reports it. Picker changes write back into the checked side, and dismissal reports the
 * picker's value for the current side.
 */
package obsaro.pc.bralelia.common.presentation.pickers

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.extensions.hourOfDay
import obsaro.pc.bralelia.common.presentation.extensions.minuteOfHour
import obsaro.pc.bralelia.databinding.DialogTimeRangePickerBinding
import kotlin.time.ExperimentalTime

class TimeRangePickerDialog(context: Context) : AlertDialog.Builder(context) {

    private val binding by lazy { DialogTimeRangePickerBinding.inflate(LayoutInflater.from(context)) }
    /**
     * Built on first access with the inflated layout as its view. Later show() calls reuse the
     * same dialog.
     */
    private val dialog by lazy { setView(binding.root).create() }
    /**
     * Holds both stored times, the active side and the caller's identifier. It is only ever
     * replaced through copy().
     */
    private var state = TimeRageState()
    init {
        initView()
    }

    /**
     * Uses only the picker's hour and minute, so 9:30 gives 9 * 3,600,000 + 30 * 60,000 =
     * 34,200,000.
     */
    private fun currentTimeMillis(): Long {
        val millisInHour = 60 * 60 * 1000L
        val millisInMinute = 60 * 1000L
        return (hour() * millisInHour) + (minute() * millisInMinute)
    }

    private fun initView() {
        binding.timeRangePickerButtonGroup.check(R.id.startTimeButton)
    }

    @Suppress("DEPRECATION")
    private fun minute(): Int {
        // API 23 added the minute getter and deprecated currentMinute, so older devices take the
        // second branch.
        return if (Build.VERSION.SDK_INT >= 23) binding.timePicker.minute else binding.timePicker.currentMinute
    }

    @Suppress("DEPRECATION")
    private fun hour(): Int {
        return   if (Build.VERSION.SDK_INT >= 23) binding.timePicker.hour else binding.timePicker.currentHour
    }

    @Suppress("DEPRECATION")
    private fun setHour(hour: Int) {
        if (Build.VERSION.SDK_INT >= 23) {
            binding.timePicker.hour = hour
        } else {
            binding.timePicker.currentHour = hour
        }
    }

    @Suppress("DEPRECATION")
    private fun setMinute(minute: Int) {
        if (Build.VERSION.SDK_INT >= 23) {
            binding.timePicker.minute = minute
        } else {
            binding.timePicker.currentMinute = minute
        }
    }

    private fun updateTimePicker(timeMillis: Long) {
        setHour(timeMillis.hourOfDay())
        setMinute(timeMillis.minuteOfHour())
    }

    sealed class TimePosition {
        object StartTime : TimePosition()
        object EndTime : TimePosition()
    }

  /**
   * Defaults are zero times, the start side and an empty identifier until show() fills them.
   */
  data class TimeRageState(
        val startTime: Long = 0,
        val endTime: Long = 0,
        val currentPosition: TimePosition = TimePosition.StartTime,
        val identifier: String = ""
    )

    @ExperimentalTime
    fun show(
        endTimeButton: Boolean,
        startTime: Long,
        endTime: Long,
        identifier: String,
        onTimeSelected: (timeMillis: Long, position: TimePosition, identifier: String) -> Unit
    ) {
        state = state.copy(startTime = startTime, endTime = endTime, currentPosition = if (endTimeButton) TimePosition.EndTime else TimePosition.StartTime, identifier = identifier)
        /**
         * Removes listeners from an earlier show() so they do not stack or call an old callback.
         * This runs before the check below, so that check fires no stale listener.
         */
        binding.timeRangePickerButtonGroup.clearOnButtonCheckedListeners()
        binding.timeRangePickerButtonGroup.check(if (endTimeButton) R.id.endTimeButton else R.id.startTimeButton)
        updateTimePicker(if (endTimeButton) state.endTime else state.startTime)
        binding.timeRangePickerButtonGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (checkedId == R.id.startTimeButton && isChecked) {
                updateTimePicker(state.startTime)
                // Reports the stored time just loaded for the newly chosen side, then marks that
                // side as current.
                onTimeSelected.invoke(currentTimeMillis(), TimePosition.StartTime, state.identifier)
                state = state.copy(currentPosition = TimePosition.StartTime)
            } else if (checkedId == R.id.endTimeButton && isChecked) {
                updateTimePicker(state.endTime)
                onTimeSelected.invoke(currentTimeMillis(), TimePosition.EndTime, state.identifier)
                state = state.copy(currentPosition = TimePosition.EndTime)
            }
        }
        binding.timePicker.setOnTimeChangedListener { _, _, _ ->
            state = if (binding.timeRangePickerButtonGroup.checkedButtonId == R.id.startTimeButton) {
                state.copy(startTime = currentTimeMillis())
            } else {
                state.copy(endTime = currentTimeMillis())
            }
        }
        // Report the time shown when the dialog closes
        setOnDismissListener {
            // Sends the picker's time with the last recorded side and the identifier.
            onTimeSelected.invoke(currentTimeMillis(), state.currentPosition, state.identifier)
        }
        dialog.show()
    }
}
