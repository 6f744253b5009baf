package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.live.domain.usecase.PostBroadcastUseCase

/**
 * Koin definition: takes the current scope and the definition parameters
 * and builds the use case from the scope's dependencies.
 */

internal object PostBroadcastUseCaseFactory : (Scope, DefinitionParameters) -> PostBroadcastUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PostBroadcastUseCase {

        // Resolution fails with a Koin exception when LiveRepository has no definition in this
        // scope; the parameters passed in are discarded.
        return PostBroadcastUseCase(
            scope.get<LiveRepository>()
        )

    }

}
