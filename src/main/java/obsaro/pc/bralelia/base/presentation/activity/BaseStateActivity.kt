/*
 * Resolves a Koin view model of the given class and mirrors its state and commands onto this
 * activity. onCreate observes both live data streams. Each emission is wrapped in a
 * SingleOnCreateExecutionObserver added to the lifecycle, whose block launches a coroutine in
 * lifecycleScope. State updates the progress dialog and then calls the open onStateChanged hook.
 * Commands either show a snackbar or go to the open onNewCommand hook, and pause and resume are
 * forwarded to the view model.
 */
package obsaro.pc.bralelia.base.presentation.activity

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.common.presentation.extensions.SingleOnCreateExecutionObserver
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.common.presentation.extensions.snackbar
import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent
import kotlin.reflect.KClass

@Suppress("LeakingThis")
abstract class BaseStateActivity<State: Any, ViewModelClass: BaseStateViewModel<State>>(clazz: KClass<ViewModelClass>): BaseActivityKt() {

    /**
     * Resolved on first access, which is the observe call in onCreate, so
     * getViewModelDynamicParams runs then and its values must be ready by that point.
     */
    val mViewModel by lazy {
        getViewModel(clazz, parameters = {
            parametersOf(*getViewModelDynamicParams())
        })
    }

    /**
     * Spread into parametersOf; the default empty array passes no parameters to the view model
     * definition.
     */
    open fun getViewModelDynamicParams(): Array<out Any?> {
        return arrayOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseActivityKt>.onCreate(savedInstanceState)
        observe(mViewModel.stateLiveData) { state ->
            this.onNewState(state)
        }
        observe(mViewModel.commandsLiveData) { event -> this.onNewCommand(event) }
    }

    override fun onPause() {
        super.onPause()
        mViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.onResume()
    }

    open suspend fun onStateChanged(state: BaseStateFragmentState<State>) {
    }

    private fun onNewState(state: BaseStateFragmentState<State>) {
        val observer = SingleOnCreateExecutionObserver({
            lifecycleScope.launch {
                val progressDialog = progressDialog
                // An empty progressText leaves whatever message the dialog already shows.
                if(state.progressText.isNotEmpty()) {
                    progressDialog.findViewById<TextView>(R.id.progress_message)?.text = state.progressText
                }
                if(state.progressDialogVisible) {
                    progressDialog.show()
                } else {
                    progressDialog.dismiss()
                }
                onStateChanged(state)
            }
        })
        lifecycle.addObserver(observer)
    }

    open suspend fun onNewCommand(command: BaseSingleEventCommands) {
    }

    /**
     * A null event, or a null result from getContentIfNotHandled, skips handling entirely.
     */
    private fun onNewCommand(event: SingleEvent<out BaseSingleEventCommands>?) {
        val observer = SingleOnCreateExecutionObserver({
            lifecycleScope.launch {
                val command = event?.getContentIfNotHandled()
                if(command != null) {
                    // The else branch resolves to the open suspend overload, because command is
                    // typed BaseSingleEventCommands here rather than SingleEvent.
                    when (command) {
                        is BaseSingleEventCommands.ShowSnackbar -> snackbar(command.res)
                        else -> onNewCommand(command)
                    }
                }
            }
        })
        lifecycle.addObserver(observer)
    }
}
