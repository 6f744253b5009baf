/*
 * Shows an availability schedule as a grid of items. The current user can switch availability on
 * or off and edit each item's start and end times; another user's schedule is shown without the
 * switch. Item view holders post events over EventBus. The @Subscribe handlers either forward a
 * checkbox change to the view model or open a time picker, whose result returns through
 * onTimeSelected and is checked against the item's other time before reaching the view model. The
 * view model pushes state into onStateChanged and one-off failures into onNewCommand, and both use
 * the binding that exists only between onViewCreated and onDestroyView.
 */
package obsaro.pc.bralelia.settings.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import org.greenrobot.eventbus.Subscribe
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseStateFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.openTimePicker
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.databinding.FragmentAvailabilityBinding
import obsaro.pc.bralelia.settings.presentation.viewholder.AvailabilityItemViewHolder
import obsaro.pc.bralelia.settings.presentation.viewmodel.AvailabilityViewModel
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class AvailabilityFragment : BaseStateFragment<AvailabilityViewModel.ViewModelState, AvailabilityViewModel>(AvailabilityViewModel::class) {

	override fun getLayoutId(): Int = R.layout.fragment_availability

	// The schedule is read-only when it belongs to another user
	fun viewOnly(): Boolean {
		return userId != SharedPrefsHelper.getInstance().currentUser.id
	}

	override fun getViewModelDynamicParams(): Array<String> {
		// The view model receives the user id first and the analytics source second.
		return arrayOf(userId, analyticsSource)
	}

	private var _binding: FragmentAvailabilityBinding? = null
	/**
	 * Throws if read before onViewCreated or after onDestroyView, so state and command handlers
	 * must only run while the view exists.
	 */
	private val binding
		get() = _binding!!

	override fun titleRes(): Int =
			if (viewOnly()) R.string.expert_availability_schedule else R.string.screen_title_user_time_availability

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		_binding = FragmentAvailabilityBinding.bind(view)
		binding.availabilityRecycler.setGridLayoutManager()

		binding.availabilitySwitch.isVisible = !viewOnly()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding here keeps the fragment from holding destroyed views.
		_binding = null
	}

	@Subscribe
	fun onAvailabilityItemCheckedChanged(availabilityItemCheckedChanged: AvailabilityItemViewHolder.AvailabilityItemCheckedChanged) {
		mViewModel.onAvailabilityItemCheckedChanged(availabilityItemCheckedChanged.identifier, availabilityItemCheckedChanged.isChecked)
	}

	@Subscribe
	fun onAvailabilityItemStartTimeClicked(availabilityItemStartTimeClicked: AvailabilityItemViewHolder.AvailabilityItemStartTimeClicked) {
		// The START_TIME tag comes back as the type argument of onTimeSelected, which sends the
		// picked time to the start-time path.
		openTimePicker(
			availabilityItemStartTimeClicked.startTime,
			availabilityItemStartTimeClicked.identifier,
			START_TIME,
			::onTimeSelected
		)
	}

	@Subscribe
	fun onAvailabilityItemEndTimeClicked(availabilityItemEndTimeClicked: AvailabilityItemViewHolder.AvailabilityItemEndTimeClicked) {
		openTimePicker(
			availabilityItemEndTimeClicked.endTime,
			availabilityItemEndTimeClicked.identifier,
			END_TIME,
			::onTimeSelected
		)
	}

	private fun onTimeSelected(timeMillis: Long, identifier: String, type: String) {
		// Any type other than the two tags is ignored.
		when {
			type == START_TIME -> changeItemStartTime(identifier, timeMillis)
			type == END_TIME -> changeItemEndTime(identifier, timeMillis)
		}
	}

	private fun changeItemStartTime(identifier: String, startTime: Long) {
		// An end time of 0 counts as unset, so any start is accepted. Otherwise the start must be
		// strictly earlier: with an end of 9:00, picking 9:00 shows the error and the item keeps
		// its old start.
		if (mViewModel.getEndTimeForItem(identifier) != 0L && mViewModel.getEndTimeForItem(identifier) <= startTime) {
			view?.let {
				Snackbar
					.make(it, R.string.availability_snackbar_error_start_time_greater_than_end_time, Snackbar.LENGTH_SHORT)
					.apply { show() }
			}
		} else {
			mViewModel.changeItemStartTime(identifier, startTime)
		}
	}

	private fun changeItemEndTime(identifier: String, endTime: Long) {
		// There is no zero exemption here: the end must be strictly later than the stored start,
		// so equal times are rejected.
		if (mViewModel.getStartTimeForItem(identifier) < endTime) {
			mViewModel.changeItemEndTime(identifier, endTime)
		} else {
			view?.let {
				Snackbar
					.make(it, R.string.availability_snackbar_error_end_time_smaller_than_start_time, Snackbar.LENGTH_SHORT)
					.apply { show() }
			}
		}
	}

	override suspend fun onStateChanged(state: BaseStateFragmentState<AvailabilityViewModel.ViewModelState>) {
		super.onStateChanged(state)
		with(state.mExtraState) {
			binding.availabilityRecycler.submitList(availabilityList)
			// Because && binds tighter than ||, a view-only schedule always shows the group. An
			// editable one needs a non-empty list and an available user.
			binding.availabilityGroup.showOrHide(availabilityList.isNotEmpty() && mViewModel.isUserAvailable() || viewOnly())

			if (!viewOnly()) {
				// The listener is set again on each state update. Toggling updates the view model
				// and shows or hides the group at once, without waiting for the next state.
				binding.availabilitySwitch.setOnCheckedChangeListener { _, isChecked ->
					mViewModel.changeUserAvailability(isChecked)
					binding.availabilityGroup.showOrHide(isChecked)
				}
				binding.availabilitySwitch.isChecked = mViewModel.isUserAvailable()

				// An unavailable user's group stays hidden even if the earlier check showed it.
				if (!mViewModel.isUserAvailable()) {
					binding.availabilityGroup.hide()
				}
			}
		}
	}

	override suspend fun onNewCommand(command: BaseSingleEventCommands) {
		when (command) {
			is AvailabilityViewModel.Command.StatusChangingFailed ->
				binding.availabilityGroup.showOrHide(binding.availabilitySwitch.isChecked)
			is AvailabilityViewModel.Command.SavingFailed -> {
				// Puts the pre-edit list back so the grid stops showing changes that were not
				// saved.
				binding.availabilityRecycler.submitList(command.oldList)
				view?.let {
					Snackbar
						.make(it, R.string.availability_unable_to_save_schedule_error, Snackbar.LENGTH_SHORT)
						.apply { show() }
				}
			}
		}
	}

	companion object {
		const val START_TIME = "START_TIME"
		const val END_TIME = "END_TIME"
	}
}
