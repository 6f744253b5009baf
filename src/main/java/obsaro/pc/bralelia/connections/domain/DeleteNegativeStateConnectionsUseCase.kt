/*
 * Runs the repository's deleteNegativeStateConnections for one type; ConnectionsViewModel invokes
 * it after each successful fetch and when it is cleared.
 */
package obsaro.pc.bralelia.connections.domain

import obsaro.pc.bralelia.network.UseCaseUnit

class DeleteNegativeStateConnectionsUseCase(private val connectionsRepository: ConnectionsRepository)
    : UseCaseUnit<DeleteNegativeStateConnectionsUseCase.Params>() {

    class Params(val type: String)

    override suspend fun run(params: Params) = connectionsRepository.deleteNegativeStateConnections(params.type)
}
