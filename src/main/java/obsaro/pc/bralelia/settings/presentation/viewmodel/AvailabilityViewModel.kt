/*
 * Backs a screen for editing a user's availability slots. On creation it logs an analytics event
 * and loads the slots into state. Start-time, end-time and enabled edits all follow one path: copy
 * the current list into tempList, publish the edited list, then save the whole list. A failed save
 * fires a command that carries the snapshot. A separate use case handles the user's overall status
 * toggle.
 */
package obsaro.pc.bralelia.settings.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.common.domain.usecase.AvailabilityUseCase
import obsaro.pc.bralelia.common.domain.usecase.UserStatusUseCase
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.settings.presentation.model.AvailabilityUiEntity
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class AvailabilityViewModel (

        private val userId : String,
        private val analyticsSource: String,
        private val availabilityUseCase: AvailabilityUseCase,
        private val userStatusUseCase: UserStatusUseCase

) : BaseStateViewModel<AvailabilityViewModel.ViewModelState>(ViewModelState(userId = userId)) {

    /**
     * The event is fired before the load starts. A failed load leaves the list empty.
     */
    init {
        fireServerEvent(Analytics.Event.Schedule.ScheduleEntered(analyticsSource))
        getAvailability(userId)
    }

    sealed class Command : BaseSingleEventCommands() {
        data class SavingFailed(val oldList : List<AvailabilityUiEntity>) : Command()
        object StatusChangingFailed : Command()
    }

    /**
     * tempList keeps the list as it was before the latest edit. It is mutable so each edit can
     * clear and refill it in place.
     */
    data class ViewModelState(
            val userId : String = "",
            val availabilityList : List<AvailabilityUiEntity> = emptyList(),
            val tempList : MutableList<AvailabilityUiEntity> = mutableListOf()
    )

    private fun getAvailability(userId: String){
            availabilityUseCase.getAvailability(
                    userId = userId,
                    scope = viewModelScope,
                    onSuccess = { result ->
                        copyComponentsListIntoResultState(Result.Success(result.map{ it.toUiEntity() }))
                    },
                    onFailure = {
                       //do nothing
                    }
            )
    }

    /**
     * Sends the whole current list, not just the edited item. On failure, toList copies tempList
     * as it stands when the callback runs.
     */
    internal fun saveSchedule(){
        fireServerEvent(Analytics.Event.Schedule.ScheduleUpdated())
        availabilityUseCase.updateAvailability(state.availabilityList,
                scope = viewModelScope,
                onSuccess = {
                   //do nothing
                },
                onFailure = {
                    fireCommand(Command.SavingFailed(oldList = state.tempList.toList()))
                }
        )
    }

    /**
     * For example, identifier "a" with endTime 5000 replaces only the item whose identifier is
     * "a". Every other item is passed through unchanged.
     */
    fun changeItemEndTime(identifier: String, endTime : Long) {
        viewModelScope.launch {
            // The snapshot must be taken before the edited list is published. Otherwise tempList
            // would already hold the new values.
            state.tempList.clear()
            state.tempList.addAll(state.availabilityList)
            copyComponentsListIntoResultState(Result.Success(componentsList().map { item ->
                if (item is AvailabilityUiEntity && item.identifier == identifier) {
                    item.copy(endTime = endTime)
                } else {
                    item
                }
            }))
            // Runs after the publish, because saveSchedule reads state.availabilityList.
            saveSchedule()
        }
    }

    /**
     * Same snapshot, publish and save path as changeItemEndTime, but it replaces startTime.
     */
    fun changeItemStartTime(identifier: String, startTime : Long) {
        viewModelScope.launch {
            state.tempList.clear()
            state.tempList.addAll(state.availabilityList)
            copyComponentsListIntoResultState(Result.Success(componentsList().map { item ->
                if (item is AvailabilityUiEntity && item.identifier == identifier) {
                    item.copy(startTime = startTime)
                } else {
                    item
                }
            }))
            saveSchedule()
        }
    }

    /**
     * There is no success handler. Only a failure is reported, through StatusChangingFailed.
     */
    fun changeUserAvailability(checked : Boolean) {
        userStatusUseCase.invoke(
                params = UserStatusUseCase.Params(checked),
                scope = viewModelScope,
                onFailure = {
                    fireCommand(Command.StatusChangingFailed)
                }
        )
    }

    override fun componentsList(): List<BaseUiEntity> = state.availabilityList

    /**
     * After the base handling, a success is mirrored into the extra state's availabilityList.
     * Every item must be an AvailabilityUiEntity, or the cast throws.
     */
    override suspend fun copyComponentsListIntoResultState(result: Result<List<BaseUiEntity>>) {
        super.copyComponentsListIntoResultState(result)
        if(result is Result.Success){
            stateLiveData.value = baseState.copy(mExtraState = baseState.mExtraState.copy(availabilityList = result.data.map {it as AvailabilityUiEntity}))
        }
    }

    /**
     * first throws NoSuchElementException when no item has this identifier, so callers must pass
     * an existing one.
     */
    fun getEndTimeForItem(itemIdentifier: String): Long {
        return componentsList().map { it as? AvailabilityUiEntity }.first{ it?.identifier == itemIdentifier }?.endTime ?: 0L
    }

    /**
     * Uses firstOrNull, so an unknown identifier yields 0L.
     */
    fun getStartTimeForItem(itemIdentifier: String): Long {
        return componentsList().map { it as? AvailabilityUiEntity }.firstOrNull{ it?.identifier == itemIdentifier }?.startTime ?: 0L
    }

    /**
     * Reads the cached current user from SharedPrefsHelper, not the server. Returns true only when
     * status equals 1.
     */
    fun isUserAvailable() : Boolean {
        val sharedPrefsHelper: SharedPrefsHelper = SharedPrefsHelper.getInstance()
        return sharedPrefsHelper.currentUser.status == 1
    }

    /**
     * Flips the enabled flag of the matching item through the same snapshot, publish and save
     * path.
     */
    fun onAvailabilityItemCheckedChanged(identifier: String, isChecked: Boolean) {
        viewModelScope.launch {
            state.tempList.clear()
            state.tempList.addAll(state.availabilityList)
            copyComponentsListIntoResultState(Result.Success(componentsList().map { item ->
                if (item is AvailabilityUiEntity && item.identifier == identifier) {
                    item.copy(enabled = isChecked)
                } else {
                    item
                }
            }))
            saveSchedule()
        }
    }
}
