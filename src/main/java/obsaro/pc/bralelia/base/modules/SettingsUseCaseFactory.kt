/*
 * Koin definition function for SettingsUseCase that pulls SettingsRepository from the resolving
 * scope and hands it to a new use case.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.settings.domain.repository.SettingsRepository
import obsaro.pc.bralelia.settings.domain.usecase.SettingsUseCase

internal object SettingsUseCaseFactory :
  Function2<Scope, DefinitionParameters, SettingsUseCase> {
  /**
   * No qualifier and no forwarded parameters are used, so only the default SettingsRepository
   * binding is eligible.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): SettingsUseCase =
    SettingsUseCase(
      scope.get(clazz = SettingsRepository::class, qualifier = null, parameters = null)
    )
}
