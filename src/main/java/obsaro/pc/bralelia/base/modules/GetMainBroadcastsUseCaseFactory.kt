package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.live.domain.usecase.GetMainBroadcastsUseCase

/**
 * Koin definition: takes the current scope and the definition parameters
 * and builds the use case from the scope's dependencies.
 */

internal object GetMainBroadcastsUseCaseFactory : (Scope, DefinitionParameters) -> GetMainBroadcastsUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMainBroadcastsUseCase {

        // scope.get throws if no LiveRepository definition is reachable from this scope, so
        // resolution fails here rather than later.
        return GetMainBroadcastsUseCase(
            scope.get<LiveRepository>()
        )

    }

}
