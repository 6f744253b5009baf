/*
 * Koin definition that builds a FreeIntroBottomSheetViewModel only from caller parameters and
 * resolves nothing from the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.presentation.viewmodel.FreeIntroBottomSheetViewModel
import obsaro.pc.bralelia.vo.user.FreeConsultationTimer

/**
 * Order matters: the source String must come first and the FreeConsultationTimer second.
 */
internal val FreeIntroBottomSheetViewModelDefinition: Scope.(DefinitionParameters) -> FreeIntroBottomSheetViewModel =
	{ (source: String, freeConsultationTimer: FreeConsultationTimer) ->
		FreeIntroBottomSheetViewModel(source, freeConsultationTimer)
	}
