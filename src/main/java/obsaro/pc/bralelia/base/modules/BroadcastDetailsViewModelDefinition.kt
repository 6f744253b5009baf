package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.presentation.viewmodel.BroadcastDetailsViewModel

/**
 * Order is broadcastId then source; both are String?, so swapping them compiles but mixes values.
 */
internal val BroadcastDetailsViewModelDefinition: Scope.(DefinitionParameters) -> BroadcastDetailsViewModel =
	{ (broadcastId: String?, source: String?) -> BroadcastDetailsViewModel(broadcastId, source, get(), get())
	}
