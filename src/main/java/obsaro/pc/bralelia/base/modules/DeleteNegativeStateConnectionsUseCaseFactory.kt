/*
 * Creates a DeleteNegativeStateConnectionsUseCase whenever Koin invokes this definition, pulling
 * its ConnectionsRepository from the scope passed in.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.connections.domain.ConnectionsRepository
import obsaro.pc.bralelia.connections.domain.DeleteNegativeStateConnectionsUseCase

internal object DeleteNegativeStateConnectionsUseCaseFactory :
    Function2<Scope, DefinitionParameters, DeleteNegativeStateConnectionsUseCase> {
    /**
     * The repository is resolved on every call, and every call constructs a new use case; any
     * caching depends on how this definition is registered.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = DeleteNegativeStateConnectionsUseCase(scope.get<ConnectionsRepository>())
}
