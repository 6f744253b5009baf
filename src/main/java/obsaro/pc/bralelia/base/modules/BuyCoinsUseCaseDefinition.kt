/*
 * Supplies Koin with a factory that builds BuyCoinsUseCase around the FinancesRepository in the
 * current scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.finances.domain.usecase.BuyCoinsUseCase

/**
 * Each invocation constructs a fresh BuyCoinsUseCase; whether it is cached depends on how it is
 * registered.
 */
internal val BuyCoinsUseCaseDefinition: Scope.(parametersHolder: DefinitionParameters) -> BuyCoinsUseCase = {
    BuyCoinsUseCase(
        get<FinancesRepository>()
    )
}
