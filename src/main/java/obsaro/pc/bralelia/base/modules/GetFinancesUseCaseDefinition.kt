/*
 * Koin definition that constructs GetFinancesUseCase with the FinancesRepository from the current
 * scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.finances.domain.usecase.GetFinancesUseCase

/**
 * A missing FinancesRepository binding surfaces as an exception from get here.
 */
internal val GetFinancesUseCaseDefinition: Scope.(parametersHolder: DefinitionParameters) -> GetFinancesUseCase = {
    GetFinancesUseCase(
        get<FinancesRepository>()
    )
}
