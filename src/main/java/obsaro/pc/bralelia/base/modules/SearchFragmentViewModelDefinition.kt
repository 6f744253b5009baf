/*
 * Supplies Koin with a SearchFragmentViewModel built on the SearchApiUseCase resolved from the
 * invoking scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.search.domain.usecase.SearchApiUseCase
import obsaro.pc.bralelia.search.presentation.viewmodel.SearchFragmentViewModel

internal object SearchFragmentViewModelDefinition : Function2<Scope, DefinitionParameters, SearchFragmentViewModel> {
    /**
     * The use case is fetched by class with no qualifier, and the definition parameters are never
     * read.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SearchFragmentViewModel = SearchFragmentViewModel(
        (scope.get(SearchApiUseCase::class, null, null) as SearchApiUseCase)
    )

}
