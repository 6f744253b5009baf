/*
 * Koin definition function that creates RefreshTokenUseCase, giving it the
 * AuthenticationRepository found in the scope that requests the use case.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.splash.domain.usecase.RefreshTokenUseCase

internal object RefreshTokenUseCaseFactory :
  Function2<Scope, DefinitionParameters, RefreshTokenUseCase> {
  /**
   * Resolution uses only the class, so an unqualified AuthenticationRepository binding must exist
   * in this scope or in one Koin can reach from it.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): RefreshTokenUseCase =
    RefreshTokenUseCase(
      scope.get(clazz = AuthenticationRepository::class, qualifier = null, parameters = null)
    )
}
