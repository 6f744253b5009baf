package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.presentation.viewmodel.SeeAllViewModel

/**
 * type comes from the caller; one other dependency is fetched with get().
 */
internal val SeeAllViewModelDefinition: Scope.(DefinitionParameters) -> SeeAllViewModel =
	{ (type: String) -> SeeAllViewModel(type, get())
	}
