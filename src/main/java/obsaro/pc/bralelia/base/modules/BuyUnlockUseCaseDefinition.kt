/*
 * Koin definition that constructs BuyUnlockUseCase, handing it the FinancesRepository resolved
 * from the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.finances.domain.usecase.BuyUnlockUseCase

/**
 * The FinancesRepository binding is looked up by type alone.
 */
internal val BuyUnlockUseCaseDefinition: Scope.(parametersHolder: DefinitionParameters) -> BuyUnlockUseCase = {
    BuyUnlockUseCase(
        get<FinancesRepository>()
    )
}
