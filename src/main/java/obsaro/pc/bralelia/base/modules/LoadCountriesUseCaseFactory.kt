package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.pickers.domain.repository.DataLoaderRepository
import obsaro.pc.bralelia.pickers.domain.usecase.LoadCountriesUseCase

/**
 * Koin definition: takes the current scope and the definition parameters
 * and builds the use case from the scope's dependencies.
 */


internal object LoadCountriesUseCaseFactory : (Scope, DefinitionParameters) -> LoadCountriesUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadCountriesUseCase {

        // DataLoaderRepository is resolved from this scope on every call; a missing definition
        // makes scope.get throw before the use case exists.
        return LoadCountriesUseCase(
            scope.get<DataLoaderRepository>()
        )

    }

}
