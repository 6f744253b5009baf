/*
 * Koin definition that builds a GetVerificationUseCase, pulling its VerificationRepository from
 * the invoking scope while definition parameters go unused.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import obsaro.pc.bralelia.verification.domain.repository.VerificationRepository
import obsaro.pc.bralelia.verification.domain.usecase.GetVerificationUseCase

internal object GetVerificationUseCaseDefinition
    : Function2<Scope, DefinitionParameters, GetVerificationUseCase> {
    // Each call makes a new use case; reuse of one instance is decided by the registration, not by
    // this function.
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): GetVerificationUseCase =
        GetVerificationUseCase(
            verificationRepository = scope.get<VerificationRepository>(),
        )
}
