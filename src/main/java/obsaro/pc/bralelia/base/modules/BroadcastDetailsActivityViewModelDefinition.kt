package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.presentation.viewmodel.BroadcastDetailsActivityViewModel

/**
 * Built only from the broadcastId; no scope dependencies are resolved.
 */
internal val BroadcastDetailsActivityViewModelDefinition: Scope.(DefinitionParameters) -> BroadcastDetailsActivityViewModel =
	{ (broadcastId: String) -> BroadcastDetailsActivityViewModel(broadcastId)
	}
