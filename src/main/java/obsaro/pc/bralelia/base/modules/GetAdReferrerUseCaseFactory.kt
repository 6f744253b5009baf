package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.live.domain.usecase.GetAdReferrerUseCase

/**
 * Koin definition: takes the current scope and the definition parameters
 * and builds the use case from the scope's dependencies.
 */
internal object GetAdReferrerUseCaseFactory : (Scope, DefinitionParameters) -> GetAdReferrerUseCase {
    /**
     * Each call builds a new use case; the repository comes from this scope, so its lifetime
     * follows its own Koin definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAdReferrerUseCase {

        return GetAdReferrerUseCase(
            scope.get<LiveRepository>()
        )

    }

}
