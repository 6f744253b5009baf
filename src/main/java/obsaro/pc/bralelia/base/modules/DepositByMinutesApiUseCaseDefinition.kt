/*
 * Koin definition that builds a DepositByMinutesApiUseCase, resolving its FinancesRepository from
 * the calling scope and ignoring definition parameters.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.finances.domain.usecase.DepositByMinutesApiUseCase

internal object DepositByMinutesApiUseCaseDefinition
    : Function2<Scope, DefinitionParameters, DepositByMinutesApiUseCase> {
    // Each call constructs a new use case, so whether one instance is reused depends on how this
    // definition is registered.
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): DepositByMinutesApiUseCase =
        DepositByMinutesApiUseCase(
            financesRepository = scope.get<FinancesRepository>(),
        )
}
