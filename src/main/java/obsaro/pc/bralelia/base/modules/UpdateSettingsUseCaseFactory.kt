/*
 * Builds UpdateSettingsUseCase as a Koin definition by resolving SettingsRepository from the
 * requesting scope and wrapping it in a new use case.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.settings.domain.repository.SettingsRepository
import obsaro.pc.bralelia.settings.domain.usecase.UpdateSettingsUseCase

internal object UpdateSettingsUseCaseFactory :
  Function2<Scope, DefinitionParameters, UpdateSettingsUseCase> {
  /**
   * The repository comes from an unqualified class lookup, and a missing binding makes Koin throw
   * during this call.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): UpdateSettingsUseCase =
    UpdateSettingsUseCase(
      scope.get(clazz = SettingsRepository::class, qualifier = null, parameters = null)
    )
}
