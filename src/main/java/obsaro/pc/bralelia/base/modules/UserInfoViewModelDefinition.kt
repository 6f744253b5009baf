/*
 * Creates a UserInfoViewModel for Koin from one caller-supplied String, read as the first
 * parameter, and three dependencies resolved from the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.verification.presentation.viewmodel.UserInfoViewModel

object UserInfoViewModelDefinition : Function2<Scope, DefinitionParameters, UserInfoViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        UserInfoViewModel(parameters.component1<String>(), scope.get(), scope.get(), scope.get())
}
