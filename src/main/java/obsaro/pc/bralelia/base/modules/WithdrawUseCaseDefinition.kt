/*
 * Koin definition that constructs WithdrawUseCase with the FinancesRepository resolved from the
 * scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.finances.domain.usecase.WithdrawUseCase

/**
 * The repository is resolved by type when the definition runs.
 */
internal val WithdrawUseCaseDefinition: Scope.(parametersHolder: DefinitionParameters) -> WithdrawUseCase = {
    WithdrawUseCase(
        get<FinancesRepository>()
    )
}
