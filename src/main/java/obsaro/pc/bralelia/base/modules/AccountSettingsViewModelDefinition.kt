/*
 * Koin definition that builds an AccountSettingsViewModel without caller parameters or scope
 * lookups.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.settings.presentation.viewmodel.AccountSettingsViewModel

/**
 * The DefinitionParameters passed in are ignored.
 */
internal val AccountSettingsViewModelDefinition: Scope.(DefinitionParameters) -> AccountSettingsViewModel = {
	AccountSettingsViewModel()
}
