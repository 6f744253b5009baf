/*
 * Koin definition that constructs SeeAllApiUseCase from two repositories, CommonRepository and
 * ConnectionsRepository, both resolved from the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.CommonRepository
import obsaro.pc.bralelia.connections.domain.ConnectionsRepository
import obsaro.pc.bralelia.live.domain.usecase.SeeAllApiUseCase

/**
 * The order of the arguments must match the order of the constructor's parameters.
 */
internal val SeeAllApiUseCaseDefinition: Scope.(parametersHolder: DefinitionParameters) -> SeeAllApiUseCase = {
    SeeAllApiUseCase(
        get<CommonRepository>(),
        get<ConnectionsRepository>()
    )
}
