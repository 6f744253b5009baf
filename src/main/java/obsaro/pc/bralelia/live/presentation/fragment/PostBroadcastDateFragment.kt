/*
 * Lets the user choose when a broadcast starts and keeps that choice on the host
 * PostBroadcastActivity as epoch milliseconds, where -1 means "now". Tapping the date button opens
 * a date picker. Setting a date stores it and then opens a time picker, and the chosen time is
 * checked against the clock before it is merged into the stored value. Changes come back through
 * the activity's state LiveData, which toggles the "now" button and relabels the date button. The
 * binding, observer and click listeners are set in onViewCreated, so none of this works before the
 * view exists.
 */
package obsaro.pc.bralelia.live.presentation.fragment

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar
import kotlinx.coroutines.launch
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseFragment
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.common.presentation.extensions.openDatePicker
import obsaro.pc.bralelia.common.presentation.extensions.openTimePicker
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.common.presentation.extensions.isToday
import obsaro.pc.bralelia.databinding.FragmentPostBroadcastDateBinding
import obsaro.pc.bralelia.live.presentation.activity.PostBroadcastActivity
import obsaro.pc.bralelia.live.presentation.viewmodel.PostBroadcastActivityViewModel.PostBroadcastState
import obsaro.pc.bralelia.utils.helpers.DateHelper

class PostBroadcastDateFragment : BaseFragment(),
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    private var _binding: FragmentPostBroadcastDateBinding? = null
    /**
     * Throws if read before onViewCreated assigns _binding.
     */
    private val binding: FragmentPostBroadcastDateBinding get() = _binding!!

    /**
     * Null when the fragment is detached or hosted by another activity, and every call made
     * through it is then skipped.
     */
    private val myActivity get() = activity as? PostBroadcastActivity

    private fun getPickedCalendar(): Calendar {
        return Calendar.getInstance().apply {
            // The -1 "now" marker and a missing activity both fall back to the current time, so
            // the pickers open on today.
            timeInMillis = myActivity?.getPickedDate()?.takeIf { it != -1L } ?: System.currentTimeMillis()
        }
    }

    override fun getLayoutId() = R.layout.fragment_post_broadcast_date

    private fun onStateChange(state: BaseStateFragmentState<PostBroadcastState>) {
        val model = state.mExtraState
        // The "now" button is shown only while a specific date is stored, because choosing "now"
        // again would change nothing.
        binding.nowBtn.showOrHide(model.date != -1L)
        binding.dateBtn.let { button -> button.post { bindDateLabel(button, model, this) } }
    }

    fun onDateClicked(view: View) = openDatePicker()
    fun onNextClicked(view: View) = (activity as? PostBroadcastActivity)?.onDateNextClicked()
    fun onNowClicked(view: View) {
        myActivity?.setPickedDate(-1)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        myActivity?.let { postActivity ->
            postActivity.lifecycleScope.launch {
                // set(year, month, day) keeps the current clock time, so until a time is chosen
                // the stored value is the picked day at the time of picking.
                postActivity.setPickedDate(Calendar.getInstance().apply { set(year, month, dayOfMonth) }.timeInMillis)
                val calendar = getPickedCalendar()
                val isToday = calendar.isToday
                // This reads the value just stored. For today the time picker starts at the
                // current hour and minute, and for any other day it starts at 00:00.
                val hour = if (isToday) calendar.get(Calendar.HOUR_OF_DAY) else 0
                val minute = if (isToday) calendar.get(Calendar.MINUTE) else 0
                openTimePicker(this@PostBroadcastDateFragment, hour, minute)
            }
        }
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        setTimeOrShowError(hourOfDay, minute)
    }

    private fun openDatePicker() {
        myActivity?.lifecycleScope?.launch {
            val calendar = getPickedCalendar()
            openDatePicker(
                this@PostBroadcastDateFragment,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE),
                System.currentTimeMillis() - 1000
            )
        }
    }

    // When the picked date is today, a time already in the past is rejected with a snackbar.
    private fun setTimeOrShowError(hourOfDay: Int, minute: Int) = lifecycleScope.launch {
        // Only the stored day is checked here, while the hour and minute come from the time
        // picker.
        val isToday = getPickedCalendar().timeInMillis.isToday

        if (isToday) {
            val now = Calendar.getInstance()
            val nowHour = now.get(Calendar.HOUR_OF_DAY)
            when {
                nowHour < hourOfDay -> setTimeSuccess(hourOfDay, minute)
                nowHour == hourOfDay -> {
                    val nowMinute = now.get(Calendar.MINUTE)
                    // The comparison minute + 1 lets the current minute through. At 14:30, picking
                    // 14:30 is accepted and 14:29 shows the snackbar.
                    if (nowMinute < minute + 1) setTimeSuccess(hourOfDay, minute)
                    else view?.let {
                        Snackbar.make(
                            it,
                            getString(R.string.post_broadcast_snackbar_error_invalid_date),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
                else -> view?.let {
                    Snackbar.make(
                        it,
                        getString(R.string.post_broadcast_snackbar_error_invalid_date),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        } else
            setTimeSuccess(hourOfDay, minute)
    }

    private fun setTimeSuccess(hourOfDay: Int, minute: Int) {
        // Only the hour and minute are replaced, so the stored day, seconds and milliseconds carry
        // over from the earlier value.
        myActivity?.setPickedDate(getPickedCalendar().apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
        }.timeInMillis)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the base class inflated the layout returned by getLayoutId.
        _binding = superbinding as FragmentPostBroadcastDateBinding
        // State is observed only when the host is PostBroadcastActivity, so under any other host
        // the labels never update.
        myActivity?.let { observe(it.getPostStateLiveData(), ::onStateChange) }
        binding.dateBtn.setOnClickListener(::onDateClicked)
        binding.nextBtn.setOnClickListener(::onNextClicked)
        binding.nowBtn.setOnClickListener(::onNowClicked)
    }

    private fun bindDateLabel(button: MaterialButton, state: PostBroadcastState, fragment: PostBroadcastDateFragment) {
        // The -1 marker shows the "now" text, and any other value is formatted with the long date
        // formatter.
        button.text = if (state.date == -1L) {
            fragment.getString(R.string.post_broadcast_button_date_now)
        } else
            DateHelper.getInstance().convertTime(state.date, DateHelper.longDateFormatter)
    }
}
