/*
 * Koin definition that builds an InsertRecentConversationsUseCase, resolving its
 * ConsultationsRepository from the invoking scope and ignoring definition parameters.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.consultations.domain.usecase.InsertRecentConversationsUseCase

internal object InsertRecentConversationsUseCaseDefinition
    : Function2<Scope, DefinitionParameters, InsertRecentConversationsUseCase> {
    // The repository is resolved through the scope on every call, so the use case receives
    // whatever ConsultationsRepository instance that scope provides.
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): InsertRecentConversationsUseCase =
        InsertRecentConversationsUseCase(
            consultationsRepository = scope.get<ConsultationsRepository>(),
        )
}
