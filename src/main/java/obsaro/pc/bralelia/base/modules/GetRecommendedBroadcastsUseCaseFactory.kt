package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.search.domain.usecase.GetRecommendedBroadcastsUseCase

/**
 * Koin definition: takes the current scope and the definition parameters
 * and builds the use case from the scope's dependencies.
 */

internal object GetRecommendedBroadcastsUseCaseFactory : (Scope, DefinitionParameters) -> GetRecommendedBroadcastsUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetRecommendedBroadcastsUseCase {

        // The use case lives in the search package yet depends on LiveRepository, so registering
        // only SearchRepository is not enough.
        return GetRecommendedBroadcastsUseCase(
            scope.get<LiveRepository>()
        )

    }

}
