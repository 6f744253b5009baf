/*
 * Koin definition that builds GetCoinsOfferUseCase on top of the FinancesRepository found in the
 * scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.finances.domain.usecase.GetCoinsOfferUseCase

/**
 * Only the FinancesRepository is injected; nothing else reaches the constructor.
 */
internal val GetCoinsOfferUseCaseDefinition: Scope.(parametersHolder: DefinitionParameters) -> GetCoinsOfferUseCase = {
    GetCoinsOfferUseCase(
        get<FinancesRepository>()
    )
}
