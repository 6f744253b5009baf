/*
 * Base fragment that lazily gets a Koin view model, forwards pause and resume to it, and renders
 * its state and commands. Once the view exists, it observes the state and command LiveData. Each
 * emission is wrapped in a SingleOnStartExecutionObserver added to the lifecycle and handled in a
 * lifecycleScope coroutine. State first drives the progress dialog and then reaches
 * onStateChanged. Snackbar commands are shown here, and all other commands go to the open
 * onNewCommand hook.
 */
package obsaro.pc.bralelia.base.presentation.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.common.presentation.extensions.SingleOnStartExecutionObserver
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent
import kotlin.reflect.KClass

abstract class BaseStateFragment<State : Any, ViewModelClass : BaseStateViewModel<State>>(clazz: KClass<ViewModelClass>) :
    BaseFragment() {

    /**
     * Resolved on first access, so the isSharedViewModel and getViewModelDynamicParams overrides
     * are read at that moment, when onViewCreated, onPause or onResume first touches it.
     */
    val mViewModel: ViewModelClass by lazy {
        when {
            isSharedViewModel() -> getSharedViewModel(
                clazz = clazz,
                parameters = {
                    parametersOf(*getViewModelDynamicParams())
                }
            )
            else -> getViewModel(
                clazz = clazz,
                parameters = {
                    parametersOf(*getViewModelDynamicParams())
                }
            )
        }
    }

    /**
     * Return true to get the view model through getSharedViewModel, shared with the host activity,
     * instead of one scoped to this fragment.
     */
    open fun isSharedViewModel(): Boolean = false

    /**
     * Spread into parametersOf, so these entries reach the view model's Koin definition in array
     * order.
     */
    open fun getViewModelDynamicParams(): Array<out Any?> = emptyArray<Any>()

    override fun onPause() {
        super.onPause()
        mViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.onResume()
    }

    open suspend fun onStateChanged(state: BaseStateFragmentState<State>) {}

    open suspend fun onNewCommand(command: BaseSingleEventCommands) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe(mViewModel.stateLiveData) { state ->
            onNewState(state)
        }

        observe(mViewModel.commandsLiveData) { command ->
            onNewCommand(command)
        }
    }

    private fun onNewState(state: BaseStateFragmentState<State>) {
        lifecycle.addObserver(SingleOnStartExecutionObserver {
            lifecycleScope.launch {
                with(progressDialog) {
                    // An empty progressText leaves the dialog's previous message in place.
                    if (state.progressText.isNotEmpty()) {
                        findViewById<TextView>(R.id.progress_message)?.text = state.progressText
                    }

                    if (state.progressDialogVisible) {
                        show()
                    } else {
                        dismiss()
                    }
                }

                // Runs after the dialog update, so subclasses see the dialog already shown or
                // dismissed.
                onStateChanged(state)
            }
        })
    }

    private fun onNewCommand(event: SingleEvent<BaseSingleEventCommands>?) {
        lifecycle.addObserver(SingleOnStartExecutionObserver {
            lifecycleScope.launch {
                // Nothing runs if the event is null or getContentIfNotHandled returns null.
                event?.getContentIfNotHandled()?.let { command ->
                    when (command) {
                        is BaseSingleEventCommands.ShowSnackbar -> view?.let {
                            // If the fragment has no view at this point, the snackbar command is
                            // dropped.
                            Snackbar
                                .make(it, command.res, Snackbar.LENGTH_SHORT)
                                .apply { show() }
                        }
                        else -> onNewCommand(command)
                    }
                }
            }
        })
    }
}
