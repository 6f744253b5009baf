/*
 * Provides a base bottom sheet dialog fragment that inflates a layout chosen by the subclass, gets
 * a Koin view model of the given class, and passes its state and one-shot commands to overridable
 * suspend hooks. The sheet behavior is set up only when the dialog is shown, using peekHeight,
 * skipCollapsed and defaultState. That behavior is kept so its callback can be removed on dismiss.
 * The callback hides the keyboard while the sheet is dragged and dismisses the fragment once the
 * sheet is hidden.
 */
package obsaro.pc.bralelia.base.presentation.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.common.presentation.extensions.SingleOnStartExecutionObserver
import obsaro.pc.bralelia.common.presentation.extensions.hideKeyboard
import obsaro.pc.bralelia.common.presentation.extensions.ifEmptyOrNull
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent
import kotlin.reflect.KClass

abstract class BaseBottomSheetFragment <State : Any, ViewModelClass : BaseStateViewModel<State>>(clazz: KClass<ViewModelClass>)
    : BottomSheetDialogFragment() {

    /**
     * The view model is created on first access, which is at the latest in onViewCreated, so
     * overrides of getViewModelDynamicParams must already have their values by then.
     */
    val mViewModel : ViewModelClass by lazy { getViewModel(clazz) { parametersOf(*getViewModelDynamicParams()) } }

    /**
     * Read from the EXTRA_SOURCE argument, with the host activity's analyticsSource passed as the
     * fallback; it is computed once on first read, so later changes to the arguments are not seen.
     */
    val source: String by lazy {
        arguments?.getString("EXTRA_SOURCE").ifEmptyOrNull((activity as? BaseActivityKt)?.analyticsSource)
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    open fun getViewModelDynamicParams(): Array<out Any?> =
        arrayOf()

    abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.hideKeyboard()
        // The behavior is still null if the dialog was never shown or had no design_bottom_sheet
        // view, and the safe call then skips removal.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
    }

    open suspend fun onStateChanged(baseState: BaseStateFragmentState<State>) {}

    open suspend fun onNewCommand(it: BaseSingleEventCommands) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This first access to mViewModel also creates the lazy view model.
        observe(mViewModel.stateLiveData, ::onNewState)
        observe(mViewModel.commandsLiveData, ::onNewCommand)
    }

    @DimenRes
    open fun peekHeight() : Int = R.dimen.customdim400

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {

        val bsDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        bsDialog.setOnShowListener {
            val dialog = it as BottomSheetDialog
            val bottomSheet: View? = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null){
                val sheetBehavior = BottomSheetBehavior.from(bottomSheet)

                // peekHeight() yields a dimension resource id that is turned into pixels here, so
                // overrides must return a resource id, not a pixel count.
                sheetBehavior.peekHeight = resources.getDimensionPixelSize(peekHeight())
                sheetBehavior.skipCollapsed = skipCollapsed()
                // With the defaults, the sheet opens expanded and goes straight to hidden when
                // swiped down, and the callback turns that into a dismiss.
                sheetBehavior.state = defaultState()
                sheetBehavior.addBottomSheetCallback(bottomSheetCallback)
                bottomSheetBehavior = sheetBehavior
            }
        }

        return bsDialog
    }

    @BottomSheetBehavior.State
    open fun defaultState() = BottomSheetBehavior.STATE_EXPANDED

    open fun skipCollapsed() = true

    private fun onNewState(b: BaseStateFragmentState<State>) {
        // Each emission registers its own observer and launches the hook in lifecycleScope, so
        // onStateChanged may suspend without holding up LiveData delivery.
        lifecycle.addObserver(SingleOnStartExecutionObserver { lifecycleScope.launch { onStateChanged(b) } })
    }

    private fun onNewCommand(b: SingleEvent<out BaseSingleEventCommands>?) {
        lifecycle.addObserver(SingleOnStartExecutionObserver {
            lifecycleScope.launch {
                // getContentIfNotHandled lets a command reach onNewCommand at most once, even if
                // the same SingleEvent is delivered again.
                b?.getContentIfNotHandled()?.let { onNewCommand(it) }
            }
        })
    }

    /**
     * Set by the show listener in onCreateDialog and read in onDismiss to remove the callback.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private val bottomSheetCallback = object: BottomSheetBehavior.BottomSheetCallback(){

        // Only dragging and hidden are handled; every other state is ignored.
        @SuppressLint("SwitchIntDef")
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState){
                BottomSheetBehavior.STATE_DRAGGING -> {
                    activity?.hideKeyboard()
                }

                BottomSheetBehavior.STATE_HIDDEN -> {
                    // dismiss() leads to onDismiss, which removes this callback from the behavior.
                    dismiss()
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    }
}
