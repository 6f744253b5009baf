/*
 * Creates a VerifyPhoneNumberViewModel for Koin, resolving all six constructor dependencies from
 * the scope and taking no caller parameters.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.login.presentation.viewmodel.VerifyPhoneNumberViewModel

object VerifyPhoneNumberViewModelDefinition : Function2<Scope, DefinitionParameters, VerifyPhoneNumberViewModel> {
    /**
     * Dependencies are looked up on each invoke, so a missing binding fails when the view model is
     * created.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        VerifyPhoneNumberViewModel(scope.get(),scope.get(),scope.get(),scope.get(),scope.get(),scope.get())
}
