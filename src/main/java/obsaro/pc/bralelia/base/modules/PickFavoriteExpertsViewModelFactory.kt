/*
 * Koin definition lambda that builds a PickFavoriteExpertsViewModel from a suggestions query
 * supplied by the caller.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.presentation.viewmodel.PickFavoriteExpertsViewModel
import obsaro.pc.bralelia.login.domain.usecase.GetExpertSuggestionsUseCase

/**
 * scope.get() has no type argument, so the use case type is inferred from the constructor
 * parameter. The first parameter must be a GetExpertSuggestionsUseCase.Params.
 */
val PickFavoriteExpertsViewModelFactory = {scope: Scope, (params: GetExpertSuggestionsUseCase.Params): DefinitionParameters ->
    PickFavoriteExpertsViewModel(
            getExpertSuggestionsUseCase = scope.get(),
            getExpertSuggestionsParams = params
    )
}
