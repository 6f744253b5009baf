/*
 * Holds the test screen's state and commands: construction flips buttonState, clears buttonState1
 * and fires ShutDown, while hello runs TestUseCase in viewModelScope.
 */
package obsaro.pc.bralelia.test.presentation.fragment

import androidx.lifecycle.viewModelScope
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.test.domain.TestUseCase
import obsaro.pc.bralelia.test.domain.TestUseCaseParams

class TestFragmentViewModel(val testUseCase: TestUseCase) :

    BaseStateViewModel<TestViewModelState>(TestViewModelState()) {


    init {

        // With the defaults, buttonState goes from true to false and buttonState1 becomes false,
        // while buttonState2 stays true.
        stateLiveData.value = baseState.copy(
            mExtraState =
            (baseState.mExtraState as TestViewModelState).copy(
                buttonState = !baseState.mExtraState.buttonState,
                buttonState1 = false
            )
        )
        fireCommand(Command.ShutDown)
    }


    fun hello() {
        // viewModelScope cancels this call when the view model is cleared, and the empty onSuccess
        // drops the result.
        this.testUseCase.invoke(
            TestUseCaseParams("helloId123124"),
            onSuccess = { },
            scope = viewModelScope
        )
    }

    sealed class Command : BaseSingleEventCommands() {
        object ShutDown : Command()


        data class Join(val id: String) : Command()
    }
}
