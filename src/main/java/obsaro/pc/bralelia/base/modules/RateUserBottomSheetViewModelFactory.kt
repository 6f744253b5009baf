/*
 * Koin definition lambda that builds a RateUserBottomSheetViewModel purely from caller parameters.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.rating.RateUserBottomSheetViewModel
import obsaro.pc.bralelia.rating.RateUserViewModelParams

/**
 * The scope is unused; the first parameter must be a RateUserViewModelParams and is passed through
 * as is.
 */
val RateUserBottomSheetViewModelFactory = { scope: Scope, (params: RateUserViewModelParams): DefinitionParameters ->
    RateUserBottomSheetViewModel(params)
}
