/*
 * Koin definition that builds a ListBottomSheetViewModel from a State given by the caller and two
 * scope dependencies.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.pickers.presentation.viewmodel.ListBottomSheetViewModel

/**
 * The State is the only value read from DefinitionParameters.
 */
internal val ListBottomSheetViewModelDefinition: Scope.(DefinitionParameters) -> ListBottomSheetViewModel =
	{ (state: ListBottomSheetViewModel.State) -> ListBottomSheetViewModel(state, get(), get())
	}
