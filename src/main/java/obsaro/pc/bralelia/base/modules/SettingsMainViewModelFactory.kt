/*
 * Koin definition lambda that builds a SettingsMainViewModel; the scope and the parameters are
 * both ignored.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.settings.presentation.viewmodel.SettingsMainViewModel

val SettingsMainViewModelFactory = {scope: Scope, _: DefinitionParameters -> SettingsMainViewModel() }
