/*
 * Wraps a Koin lookup as a no-argument function that returns the owner's VoipViewModel, typed as
 * ViewModel.
 */
package obsaro.pc.bralelia.voip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Function that grabs the active ViewModel
 * @see ViewModelStoreOwner.getViewModel
 */
internal class VoipActivityViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<ViewModel> {
    /**
     * The owner's ViewModelStore hands back an existing instance if one was already created, so
     * repeated calls share one view model.
     */
    override fun invoke(): ViewModel = owner.getViewModel<VoipViewModel>(qualifier, function)
}
