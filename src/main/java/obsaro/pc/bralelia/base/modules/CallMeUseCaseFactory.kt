/*
 * Builds a CallMeUseCase for Koin by pulling the AuthenticationRepository out of the resolving
 * scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.login.domain.usecase.CallMeUseCase

internal object CallMeUseCaseFactory : Function2<Scope, DefinitionParameters, CallMeUseCase> {
  /**
   * Each call makes a new instance, and the definition parameters are not read.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): CallMeUseCase =
      CallMeUseCase(scope.get<AuthenticationRepository>())
}
