/*
 * Creates a RemoteSettingsViewModel for Koin, resolving all three constructor dependencies from
 * the scope and ignoring the definition parameters.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.settings.presentation.viewmodel.RemoteSettingsViewModel

object RemoteSettingsViewModelDefinition : Function2<Scope, DefinitionParameters, RemoteSettingsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        RemoteSettingsViewModel(scope.get(),scope.get(),scope.get())
}
