/*
 * Builds RateUserUseCase for Koin by fetching UserRepository from the resolving scope and passing
 * it to the constructor.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.rating.RateUserUseCase

internal object RateUserUseCaseFactory :
  Function2<Scope, DefinitionParameters, RateUserUseCase> {
  /**
   * Caller parameters are ignored, and the lookup uses no qualifier.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): RateUserUseCase =
    RateUserUseCase(
      scope.get(clazz = UserRepository::class, qualifier = null, parameters = null)
    )
}
