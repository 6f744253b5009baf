/*
 * Gives Koin a new InfoSettingsViewModel on every invocation; the scope and parameters go unused
 * because the constructor takes no arguments.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.settings.presentation.viewmodel.InfoSettingsViewModel

internal object InfoSettingsViewModelDefinition : Function2<Scope, DefinitionParameters, InfoSettingsViewModel> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): InfoSettingsViewModel = InfoSettingsViewModel()
}
