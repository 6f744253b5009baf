/*
 * Creates a VerifyPhoneCodeUseCase for Koin with the AuthenticationRepository resolved from the
 * scope, like the CallMe and PhoneFilled factories.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.login.domain.usecase.VerifyPhoneCodeUseCase

internal object VerifyPhoneCodeUseCaseFactory : Function2<Scope, DefinitionParameters, VerifyPhoneCodeUseCase> {
  /**
   * Nothing from the definition parameters reaches the use case.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): VerifyPhoneCodeUseCase =
      VerifyPhoneCodeUseCase(scope.get<AuthenticationRepository>())
}
