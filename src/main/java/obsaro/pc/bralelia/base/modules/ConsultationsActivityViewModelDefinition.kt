/*
 * Gives Koin a factory function for ConsultationsActivityViewModel, which takes no dependencies.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.consultations.presentation.viewmodel.ConsultationsActivityViewModel

internal object ConsultationsActivityViewModelDefinition : Function2<Scope, DefinitionParameters, ConsultationsActivityViewModel> {
    /**
     * Neither the scope nor the parameters are read, so each call constructs a fresh instance.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ConsultationsActivityViewModel = ConsultationsActivityViewModel()

}
