package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.search.domain.repository.SearchRepository
import obsaro.pc.bralelia.search.domain.usecase.SearchApiUseCase

/**
 * Koin definition: takes the current scope and the definition parameters
 * and builds the use case from the scope's dependencies.
 */

internal object SearchApiUseCaseFactory : (Scope, DefinitionParameters) -> SearchApiUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchApiUseCase {

        // Only SearchRepository is needed; a missing definition for it makes scope.get throw when
        // this use case is requested.
        return SearchApiUseCase(
            scope.get<SearchRepository>()
        )

    }

}
