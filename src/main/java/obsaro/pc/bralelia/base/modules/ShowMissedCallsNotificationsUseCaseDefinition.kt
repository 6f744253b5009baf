/*
 * Koin definition that builds a ShowMissedCallsNotificationsUseCase, resolving its
 * ConsultationsRepository from the invoking scope and ignoring definition parameters.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.consultations.domain.usecase.ShowMissedCallsNotificationsUseCase

internal object ShowMissedCallsNotificationsUseCaseDefinition
    : Function2<Scope, DefinitionParameters, ShowMissedCallsNotificationsUseCase> {
    // The ConsultationsRepository is resolved during construction, so a missing binding surfaces
    // when this definition runs rather than later inside the use case.
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): ShowMissedCallsNotificationsUseCase =
        ShowMissedCallsNotificationsUseCase(
            consultationsRepository = scope.get<ConsultationsRepository>(),
        )
}
