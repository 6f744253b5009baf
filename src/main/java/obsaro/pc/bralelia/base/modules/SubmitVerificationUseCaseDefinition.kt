/*
 * Koin definition that builds a SubmitVerificationUseCase, resolving its VerificationRepository
 * from the invoking scope and ignoring definition parameters.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import obsaro.pc.bralelia.verification.domain.repository.VerificationRepository
import obsaro.pc.bralelia.verification.domain.usecase.SubmitVerificationUseCase

internal object SubmitVerificationUseCaseDefinition
    : Function2<Scope, DefinitionParameters, SubmitVerificationUseCase> {
    // Each call creates a new use case; whether that instance is shared depends on how this
    // definition is registered.
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): SubmitVerificationUseCase =
        SubmitVerificationUseCase(
            verificationRepository = scope.get<VerificationRepository>(),
        )
}
