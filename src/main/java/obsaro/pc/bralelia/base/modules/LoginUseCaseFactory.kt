/*
 * A Koin definition function: each invocation returns a new LoginUseCase around the repository the
 * scope resolves.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.login.domain.usecase.LoginUseCase

/**
 * LoginUseCase depends only on AuthenticationRepository; definitions 86, 87, 88 and 9 resolve that
 * same type.
 */
internal object LoginUseCaseFactory : Function2<Scope, DefinitionParameters, LoginUseCase> {
  /**
   * Parameters are ignored, and Koin throws if AuthenticationRepository cannot be resolved from
   * this scope.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginUseCase =
      LoginUseCase(scope.get<AuthenticationRepository>())
}
