/*
 * Supplies Koin with a factory that builds BuyBroadcastUseCase from the LiveRepository in the
 * current scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.live.domain.usecase.BuyBroadcastUseCase

/**
 * get throws at creation time when the scope holds no LiveRepository definition.
 */
internal val BuyBroadcastUseCaseDefinition: Scope.(parametersHolder: DefinitionParameters) -> BuyBroadcastUseCase = {
    BuyBroadcastUseCase(
        get<LiveRepository>()
    )
}
