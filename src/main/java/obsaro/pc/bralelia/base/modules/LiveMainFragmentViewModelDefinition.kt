/*
 * Creates a LiveMainFragmentViewModel for Koin, injecting the GetLiveMainUseCase found in the
 * calling scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.usecase.GetLiveMainUseCase
import obsaro.pc.bralelia.live.presentation.viewmodel.LiveMainFragmentViewModel

internal object LiveMainFragmentViewModelDefinition : Function2<Scope, DefinitionParameters, LiveMainFragmentViewModel> {
    /**
     * Only the scope is used. The definition parameters are ignored, and the use case is fetched
     * without a qualifier.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): LiveMainFragmentViewModel = LiveMainFragmentViewModel(
        (scope.get(GetLiveMainUseCase::class, null, null) as GetLiveMainUseCase)
    )

}
