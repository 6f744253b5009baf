/*
 * Koin definition that builds a GetProfileUseCase, taking its UserRepository from the invoking
 * scope and ignoring definition parameters.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.profile.domain.usecase.GetProfileUseCase

internal object GetProfileUseCaseDefinition
    : Function2<Scope, DefinitionParameters, GetProfileUseCase> {
    // The scope lookup runs on every invocation.
    override fun invoke(scope: Scope, it: DefinitionParameters): GetProfileUseCase =
        GetProfileUseCase(
            userRepository = scope.get<UserRepository>(),
        )
}
