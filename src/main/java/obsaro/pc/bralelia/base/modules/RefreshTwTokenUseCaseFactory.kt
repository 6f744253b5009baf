/*
 * Supplies RefreshTwTokenUseCase to Koin, resolving AuthenticationRepository from the current
 * scope as its single constructor dependency and ignoring injection-time parameters.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.splash.domain.usecase.RefreshTwTokenUseCase

internal object RefreshTwTokenUseCaseFactory :
  Function2<Scope, DefinitionParameters, RefreshTwTokenUseCase> {
  /**
   * The same unqualified AuthenticationRepository lookup feeds both token-refresh use cases, so
   * both get whatever instance the scope provides.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): RefreshTwTokenUseCase =
    RefreshTwTokenUseCase(
      scope.get(clazz = AuthenticationRepository::class, qualifier = null, parameters = null)
    )
}
