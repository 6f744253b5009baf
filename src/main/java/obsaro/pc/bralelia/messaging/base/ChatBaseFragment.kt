package obsaro.pc.bralelia.messaging.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import obsaro.pc.bralelia.base.presentation.fragment.BaseFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.extensions.SingleOnStartExecutionObserver
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent
import kotlin.reflect.KClass

abstract class ChatBaseFragment<State : Any, ViewModelClass : ChatBaseViewModel<State, *, *>> constructor(
    clazz: KClass<ViewModelClass>
    //Create a class that inherits this class to add additional actions
) : BaseFragment() {
    //create an instance of the pass ViewModel class for the concrete class , at calssing time we will
    // provide one that fits that concrete implementation
    val mViewModel: ViewModelClass by viewModel(clazz) {
        // Params are spread positionally into Koin; the lazy delegate calls
        // getViewModelDynamicParams when mViewModel is first read, not at construction.
        parametersOf(*getViewModelDynamicParams())
    }

    /**
     * Empty by default, so no runtime parameters reach the ViewModel.
     */
    open fun getViewModelDynamicParams(): Array<Any> {
        return arrayOf()
    }
    //Some View actions that takes place  out of onViewCreated lifecycle
    open suspend fun onNewCommand(it: BaseSingleEventCommands) {}


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(mViewModel.getStateLiveData(), ::onNewState)
        observe(mViewModel.commandsLiveData, ::onNewCommand)
    }

    /**
     * Runs through SingleOnStartExecutionObserver in lifecycleScope; getContentIfNotHandled stops
     * an event firing twice, and a null event does nothing.
     */
    private fun onNewCommand(event: SingleEvent<out BaseSingleEventCommands>?) {
        lifecycle.addObserver(SingleOnStartExecutionObserver {
            lifecycleScope.launch {
                event?.getContentIfNotHandled()?.let { data -> onNewCommand(data) }
            }
        })
    }

    open suspend fun onStateChanged(chatBaseState: ChatBaseState<State>) {}
    /**
     * States take the same path but skip the handled check, so each one is delivered.
     */
    private fun onNewState(state: ChatBaseState<State>) {
        lifecycle.addObserver(SingleOnStartExecutionObserver {
            lifecycleScope.launch {
                onStateChanged(state)
            }
        })

    }
}
