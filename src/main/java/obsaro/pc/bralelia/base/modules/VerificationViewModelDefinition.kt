/*
 * Creates a VerificationViewModel for Koin from one caller-supplied String and six dependencies
 * resolved from the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.verification.presentation.viewmodel.VerificationViewModel

object VerificationViewModelDefinition : Function2<Scope, DefinitionParameters, VerificationViewModel> {
    /**
     * Each scope.get() is resolved by the type Kotlin infers from the matching constructor
     * parameter.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        VerificationViewModel(parameters.component1<String>(), scope.get(), scope.get(), scope.get(), scope.get(),scope.get(),scope.get())
}
