/*
 * Creates an AvailabilityViewModel for Koin from two caller-supplied Strings and two dependencies
 * resolved from the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.settings.presentation.viewmodel.AvailabilityViewModel

object AvailabilityViewModelDefinition : Function2<Scope, DefinitionParameters, AvailabilityViewModel> {
    /**
     * Both Strings are read by position, so callers must pass them in constructor order.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        AvailabilityViewModel(parameters.component1<String>(),parameters.component2<String>(), scope.get(),scope.get())
}
