/*
 * Koin definition function producing UserStatusUseCase, with its UserRepository dependency
 * resolved from the same scope that is resolving the use case.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.common.domain.usecase.UserStatusUseCase

internal object UserStatusUseCaseFactory :
  Function2<Scope, DefinitionParameters, UserStatusUseCase> {
  /**
   * Parameters are ignored, and UserRepository is fetched by class with no qualifier, so the
   * default binding is used.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): UserStatusUseCase =
    UserStatusUseCase(
      scope.get(clazz = UserRepository::class, qualifier = null, parameters = null)
    )
}
