package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.live.domain.usecase.PublishUnPublishBroadcastUseCase

/**
 * Koin definition: takes the current scope and the definition parameters
 * and builds the use case from the scope's dependencies.
 */

internal object PublishUnPublishBroadcastUseCaseFactory : (Scope, DefinitionParameters) -> PublishUnPublishBroadcastUseCase {

    /**
     * One LiveRepository resolution serves publishing and unpublishing alike; parameters are
     * unused, so any injection-time values are dropped.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PublishUnPublishBroadcastUseCase {

        return PublishUnPublishBroadcastUseCase(
            scope.get<LiveRepository>()
        )

    }

}
