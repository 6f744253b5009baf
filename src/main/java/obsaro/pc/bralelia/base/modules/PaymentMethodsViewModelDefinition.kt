/*
 * Creates a PaymentMethodsViewModel for Koin from two caller-supplied Strings and one dependency
 * resolved from the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.presentation.viewmodel.PaymentMethodsViewModel

object PaymentMethodsViewModelDefinition : Function2<Scope, DefinitionParameters, PaymentMethodsViewModel> {
    /**
     * Callers must pass both Strings, in constructor order, since they are read by position.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        PaymentMethodsViewModel(parameters.component1<String>(),parameters.component2<String>(), scope.get())
}
