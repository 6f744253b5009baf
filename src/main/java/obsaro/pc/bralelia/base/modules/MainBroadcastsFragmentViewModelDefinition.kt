/*
 * Supplies Koin with a MainBroadcastsFragmentViewModel built on the GetMainBroadcastsUseCase
 * resolved from the current scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.usecase.GetMainBroadcastsUseCase
import obsaro.pc.bralelia.live.presentation.viewmodel.MainBroadcastsFragmentViewModel

internal object MainBroadcastsFragmentViewModelDefinition : Function2<Scope, DefinitionParameters, MainBroadcastsFragmentViewModel> {
    /**
     * Any parameters the caller passes are dropped. A scope without the use case definition throws
     * instead of producing a view model.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MainBroadcastsFragmentViewModel = MainBroadcastsFragmentViewModel(
        (scope.get(GetMainBroadcastsUseCase::class, null, null) as GetMainBroadcastsUseCase)
    )

}
