/*
 * Koin definition that builds a DepositDisclaimerApiUseCase, resolving its FinancesRepository from
 * the scope it is invoked in and ignoring definition parameters.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.finances.domain.usecase.DepositDisclaimerApiUseCase

/**
 * Stateless singleton, so one instance can be handed to any module that registers this definition.
 */
internal object DepositDisclaimerApiUseCaseDefinition
    : Function2<Scope, DefinitionParameters, DepositDisclaimerApiUseCase> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): DepositDisclaimerApiUseCase =
        DepositDisclaimerApiUseCase(
            financesRepository = scope.get<FinancesRepository>(),
        )
}
