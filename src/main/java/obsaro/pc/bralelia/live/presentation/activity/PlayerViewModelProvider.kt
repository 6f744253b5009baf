/*
 * Resolves the PlayerViewModel through Koin for the given ViewModelStoreOwner on each call,
 * passing the optional qualifier and parameters straight through, so calls against one owner get
 * the instance held in that owner's store.
 */
package obsaro.pc.bralelia.live.presentation.activity

import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import obsaro.pc.bralelia.live.presentation.viewmodel.PlayerViewModel

private class PlayerViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PlayerViewModel {
    override fun invoke(): PlayerViewModel {
        return owner.getViewModel(PlayerViewModel::class, qualifier, parameters)
    }
}
