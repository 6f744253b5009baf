/*
 * Koin definition that creates a PhoneFilledUseCase on top of the AuthenticationRepository from
 * the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.login.domain.usecase.PhoneFilledUseCase

internal object PhoneFilledUseCaseFactory : Function2<Scope, DefinitionParameters, PhoneFilledUseCase> {
  /**
   * Fails with a Koin resolution error if no AuthenticationRepository is registered.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): PhoneFilledUseCase =
      PhoneFilledUseCase(scope.get<AuthenticationRepository>())
}
