package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.live.domain.usecase.UpdateBroadcastUseCase

/**
 * Koin definition: takes the current scope and the definition parameters
 * and builds the use case from the scope's dependencies.
 */

internal object UpdateBroadcastUseCaseFactory : (Scope, DefinitionParameters) -> UpdateBroadcastUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateBroadcastUseCase {

        // scope.get throws if LiveRepository cannot be resolved, so a missing binding surfaces
        // when this use case is first requested.
        return UpdateBroadcastUseCase(
            scope.get<LiveRepository>()
        )

    }

}
