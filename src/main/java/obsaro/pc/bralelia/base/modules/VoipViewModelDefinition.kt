/*
 * Koin definition function that builds a VoipViewModel by resolving its six use-case dependencies
 * from the supplied scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.usecase.GetFreeConsultationUseCase
import obsaro.pc.bralelia.voip.VoipViewModel
import obsaro.pc.bralelia.voip.domain.usecase.CallUserUseCase
import obsaro.pc.bralelia.voip.domain.usecase.CreateRoomUseCase
import obsaro.pc.bralelia.voip.domain.usecase.GetCallUserUseCase
import obsaro.pc.bralelia.voip.domain.usecase.KeepAliveUseCase
import obsaro.pc.bralelia.voip.domain.usecase.RequestCallTokenUseCase

internal object VoipViewModelDefinition : Function2<Scope, DefinitionParameters, VoipViewModel> {
	/**
	 * Dependencies are resolved in the constructor's positional order; a scope.get for a use case
	 * with no binding throws at resolution time, and the definition parameters are ignored.
	 */
	override fun invoke(scope: Scope, parameters: DefinitionParameters): VoipViewModel = VoipViewModel(
		scope.get<CallUserUseCase>(),
		scope.get<KeepAliveUseCase>(),
		scope.get<GetCallUserUseCase>(),
		scope.get<GetFreeConsultationUseCase>(),
		scope.get<CreateRoomUseCase>(),
		scope.get<RequestCallTokenUseCase>()
	)
}
