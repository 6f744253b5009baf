package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.search.domain.usecase.GetRecommendedBroadcastsUseCase
import obsaro.pc.bralelia.search.presentation.viewmodel.SuggestionsFragmentViewModel

/**
 * Parameters are ignored; only GetRecommendedBroadcastsUseCase is resolved from scope for this view
 * model.
 */
val SuggestionsFragmentViewModelFactory = { scope: Scope, _: DefinitionParameters ->
    SuggestionsFragmentViewModel(scope.get<GetRecommendedBroadcastsUseCase>())
}
