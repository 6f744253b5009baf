/*
 * Keeps a screen's state in stateLiveData as a BaseStateFragmentState holding a loading flag and
 * an ExtraState, and sends one-shot commands through commandsLiveData. setBaseState and setState
 * build a new state from a copy and assign it as the new value, so observers are notified of every
 * change.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MediatorLiveData
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.base.presentation.model.SingleLiveEvent
import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent

@SuppressLint("NullSafeMutableLiveData")
abstract class BaseStateViewModel<ExtraState : Any>(mExtraState: ExtraState) : BaseViewModel() {

    val commandsLiveData = SingleLiveEvent<SingleEvent<BaseSingleEventCommands>>()

    val stateLiveData: MediatorLiveData<BaseStateFragmentState<ExtraState>> =
        MediatorLiveData()

    init {
        // Setting the value here lets baseState and state use !! safely later; the loading flag
        // starts as false.
        stateLiveData.value = BaseStateFragmentState(false, mExtraState)
    }

    fun <T : BaseSingleEventCommands> fireCommand(command: T) {
        // Each call wraps the command in a new SingleEvent, so sending the same command twice
        // still yields two separate events.
        commandsLiveData.value = SingleEvent(command)
    }

    /** Returns a copy of the current state. */
    val baseState: BaseStateFragmentState<ExtraState> get() = stateLiveData.value!!.copy()

    /**
     * Reads the live value directly, without the copy baseState makes.
     */
    val state: ExtraState get() {
        return stateLiveData.value!!.mExtraState
    }

    fun setBaseState(func: BaseStateFragmentState<ExtraState>.() -> BaseStateFragmentState<ExtraState>) {
        // The lambda gets a copy and returns the new state, so the caller never changes the live
        // value in place.
        stateLiveData.value = baseState.func()
    }

    fun setState(func: ExtraState.() -> ExtraState) {
        stateLiveData.value =
            baseState.copy(mExtraState = baseState.mExtraState.func())
    }
}
