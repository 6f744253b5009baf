/*
 * Creates a LoginViewModel for Koin, taking no caller parameters and resolving its four
 * constructor dependencies from the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.login.presentation.viewmodel.LoginViewModel

object LoginViewModelDefinition : Function2<Scope, DefinitionParameters, LoginViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        LoginViewModel(scope.get(),scope.get(),scope.get(),scope.get())
}
