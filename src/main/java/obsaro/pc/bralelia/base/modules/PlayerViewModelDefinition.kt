/*
 * Creates a PlayerViewModel backed by the SocketUseCase that Koin resolves from the calling scope.
 * BroadcastViewModelDefinition injects the same use case type.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.usecase.SocketUseCase
import obsaro.pc.bralelia.live.presentation.viewmodel.PlayerViewModel

internal object PlayerViewModelDefinition : Function2<Scope, DefinitionParameters, PlayerViewModel> {
    /**
     * The definition parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): PlayerViewModel = PlayerViewModel(
        (scope.get(SocketUseCase::class, null, null) as SocketUseCase))

}
