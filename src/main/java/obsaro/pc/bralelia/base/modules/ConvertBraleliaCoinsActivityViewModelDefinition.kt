/*
 * Creates a ConvertBraleliaCoinsActivityViewModel from a user token passed in the Koin definition
 * parameters.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.presentation.viewmodel.ConvertBraleliaCoinsActivityViewModel

internal object ConvertBraleliaCoinsActivityViewModelDefinition : Function2<Scope, DefinitionParameters, ConvertBraleliaCoinsActivityViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ConvertBraleliaCoinsActivityViewModel {
        // Destructuring reads the first parameter, so the token must come first. A missing or
        // non-String value makes the lookup fail.
        val (userToken: String) = parameters
        return ConvertBraleliaCoinsActivityViewModel(userToken)
    }
}
