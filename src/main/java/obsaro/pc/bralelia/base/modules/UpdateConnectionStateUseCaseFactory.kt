/*
 * Builds an UpdateConnectionStateUseCase for Koin from the ConnectionsRepository in the requesting
 * scope, the same way the deletion factory builds its use case.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.connections.domain.ConnectionsRepository
import obsaro.pc.bralelia.connections.domain.UpdateConnectionStateUseCase

internal object UpdateConnectionStateUseCaseFactory :
    Function2<Scope, DefinitionParameters, UpdateConnectionStateUseCase> {
    /**
     * scope.get fails here if no ConnectionsRepository is registered.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = UpdateConnectionStateUseCase(scope.get<ConnectionsRepository>())
}
