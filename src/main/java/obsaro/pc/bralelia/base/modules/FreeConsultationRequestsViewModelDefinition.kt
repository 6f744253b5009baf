/*
 * Gives Koin a factory for FreeConsultationRequestsViewModel, with
 * GetFreeConsultationsRequestsUseCase as its single constructor argument.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.freeconsultations.domain.usecase.GetFreeConsultationsRequestsUseCase
import obsaro.pc.bralelia.freeconsultations.presentation.FreeConsultationRequestsViewModel

internal object FreeConsultationRequestsViewModelDefinition : Function2<Scope, DefinitionParameters, FreeConsultationRequestsViewModel> {
    /**
     * The use case comes from the invoking scope by class alone. The caller's parameters are not
     * read or passed on, and a missing definition throws.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): FreeConsultationRequestsViewModel = FreeConsultationRequestsViewModel(
        (scope.get(GetFreeConsultationsRequestsUseCase::class, null, null) as GetFreeConsultationsRequestsUseCase)
    )

}
