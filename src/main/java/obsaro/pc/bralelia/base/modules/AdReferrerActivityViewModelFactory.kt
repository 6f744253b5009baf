/*
 * Koin definition lambda that builds an AdReferrerActivityViewModel, which needs no dependencies.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.presentation.viewmodel.AdReferrerActivityViewModel

/**
 * Scope and parameters are unused; each call creates a new instance.
 */
val AdReferrerActivityViewModelFactory = {scope: Scope, _: DefinitionParameters ->
    AdReferrerActivityViewModel()
}
