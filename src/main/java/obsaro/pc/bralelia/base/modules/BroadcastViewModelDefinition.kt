/*
 * Builds a BroadcastViewModel from the SocketUseCase that the calling Koin scope resolves.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.usecase.SocketUseCase
import obsaro.pc.bralelia.live.presentation.viewmodel.BroadcastViewModel

internal object BroadcastViewModelDefinition : Function2<Scope, DefinitionParameters, BroadcastViewModel> {
    /**
     * Whether this and PlayerViewModel share one SocketUseCase instance depends on how that use
     * case is registered.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BroadcastViewModel = BroadcastViewModel(
        (scope.get(SocketUseCase::class, null, null) as SocketUseCase))

}
