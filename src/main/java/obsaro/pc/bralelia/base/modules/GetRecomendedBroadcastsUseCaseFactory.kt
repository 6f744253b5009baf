package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.search.domain.usecase.GetRecomendedBroadcastsUseCase

/**
 * Koin definition: takes the current scope and the definition parameters
 * and builds the use case from the scope's dependencies.
 */

internal object GetRecomendedBroadcastsUseCaseFactory : (Scope, DefinitionParameters) -> GetRecomendedBroadcastsUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetRecomendedBroadcastsUseCase {

        // The use case lives in the search package yet depends on LiveRepository, so registering
        // only SearchRepository is not enough.
        return GetRecomendedBroadcastsUseCase(
            scope.get<LiveRepository>()
        )

    }

}
