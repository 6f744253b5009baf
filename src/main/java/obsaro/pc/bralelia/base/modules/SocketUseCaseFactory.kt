package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.usecase.SocketUseCase
import obsaro.pc.bralelia.network.socket.SocketSessionRepository

/**
 * Koin definition: takes the current scope and the definition parameters
 * and builds the use case from the scope's dependencies.
 */
internal object SocketUseCaseFactory : (Scope, DefinitionParameters) -> SocketUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SocketUseCase {

        // SocketSessionRepository comes from the network package rather than a domain repository;
        // parameters are ignored when building this use case.
        return SocketUseCase(
            scope.get<SocketSessionRepository>()
        )

    }

}
