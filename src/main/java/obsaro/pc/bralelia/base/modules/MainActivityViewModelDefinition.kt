/*
 * Creates a MainActivityViewModel for Koin with both dependencies resolved from the scope; the
 * definition parameters go unused.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.main.viewmodel.MainActivityViewModel

object MainActivityViewModelDefinition : Function2<Scope, DefinitionParameters, MainActivityViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        MainActivityViewModel(scope.get(),scope.get())
}
