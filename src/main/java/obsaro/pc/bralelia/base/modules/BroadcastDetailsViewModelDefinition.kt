package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.presentation.viewmodel.BroadcastDetailsViewModel

/**
 * Passed on by position: the callers give the analytics source first, then the broadcast id; both
 * are Strings, so swapping them compiles but mixes values.
 */
internal val BroadcastDetailsViewModelDefinition: Scope.(DefinitionParameters) -> BroadcastDetailsViewModel =
	{ (broadcastId: String, source: String) -> BroadcastDetailsViewModel(broadcastId, source, get(), get())
	}
