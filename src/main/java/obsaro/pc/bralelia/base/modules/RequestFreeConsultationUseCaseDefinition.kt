/*
 * Koin definition that builds the profile domain's RequestFreeConsultationUseCase, resolving its
 * UserRepository from the invoking scope and ignoring definition parameters.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.profile.domain.usecase.RequestFreeConsultationUseCase

internal object RequestFreeConsultationUseCaseDefinition
    : Function2<Scope, DefinitionParameters, RequestFreeConsultationUseCase> {
    // This depends only on UserRepository, so a UserRepository binding must be resolvable in this
    // scope.
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): RequestFreeConsultationUseCase =
        RequestFreeConsultationUseCase(
            userRepository = scope.get<UserRepository>(),
        )
}
