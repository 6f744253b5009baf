/*
 * Koin definition that builds a ShowChatsNotificationsUseCase, resolving its
 * ConsultationsRepository from the invoking scope while definition parameters go unused.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.consultations.domain.usecase.ShowChatsNotificationsUseCase

internal object ShowChatsNotificationsUseCaseDefinition
    : Function2<Scope, DefinitionParameters, ShowChatsNotificationsUseCase> {
    // The repository is fetched by interface type, so any ConsultationsRepository implementation
    // bound in this scope is accepted.
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): ShowChatsNotificationsUseCase =
        ShowChatsNotificationsUseCase(
            consultationsRepository = scope.get<ConsultationsRepository>(),
        )
}
