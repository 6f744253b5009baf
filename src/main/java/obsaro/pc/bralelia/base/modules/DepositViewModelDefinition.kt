/*
 * Creates a DepositViewModel for Koin, ignoring the definition parameters and resolving all four
 * constructor arguments from the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.presentation.viewmodel.DepositViewModel

object DepositViewModelDefinition : Function2<Scope, DefinitionParameters, DepositViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        DepositViewModel(scope.get(),scope.get(),scope.get(),scope.get())
}
