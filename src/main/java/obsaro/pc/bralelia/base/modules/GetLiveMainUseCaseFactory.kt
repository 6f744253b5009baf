package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.live.domain.usecase.GetLiveMainUseCase

/**
 * Koin definition: takes the current scope and the definition parameters
 * and builds the use case from the scope's dependencies.
 */

internal object GetLiveMainUseCaseFactory : (Scope, DefinitionParameters) -> GetLiveMainUseCase {

    /**
     * Parameters are ignored, so values passed at injection time never reach the use case; only
     * LiveRepository is resolved.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetLiveMainUseCase {

        return GetLiveMainUseCase(
            scope.get<LiveRepository>()
        )

    }

}
