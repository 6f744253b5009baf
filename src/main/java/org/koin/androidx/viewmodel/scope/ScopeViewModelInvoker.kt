package org.koin.androidx.viewmodel.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Function resolving a [ViewModel] of type [T] from this scope
 *
 */
inline fun <reified T : ViewModel> Scope.viewModel(
    owner: ViewModelStoreOwner,
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): () -> T = {
    getViewModel(
        owner,
        T::class,
        qualifier,
        parameters
    )
}
