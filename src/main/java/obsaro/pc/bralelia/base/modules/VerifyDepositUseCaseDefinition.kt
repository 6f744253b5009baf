/*
 * Koin definition that builds VerifyDepositUseCase around the FinancesRepository resolved from the
 * scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.finances.domain.usecase.VerifyDepositUseCase

/**
 * Each invocation constructs a new instance; whether it is reused depends on how it is registered.
 */
internal val VerifyDepositUseCaseDefinition: Scope.(parametersHolder: DefinitionParameters) -> VerifyDepositUseCase = {
    VerifyDepositUseCase(
        get<FinancesRepository>()
    )
}
