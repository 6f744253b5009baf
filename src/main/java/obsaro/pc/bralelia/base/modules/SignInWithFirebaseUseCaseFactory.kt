/*
 * Creates SignInWithFirebaseUseCase for Koin, obtaining FirebaseRepository from the scope that
 * resolves the request and passing it as the sole constructor argument.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.FirebaseRepository
import obsaro.pc.bralelia.splash.domain.usecase.SignInWithFirebaseUseCase

internal object SignInWithFirebaseUseCaseFactory :
  Function2<Scope, DefinitionParameters, SignInWithFirebaseUseCase> {
  /**
   * DefinitionParameters is accepted to fit Koin's definition signature but is never read, so
   * injection-site parameters are discarded.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): SignInWithFirebaseUseCase =
    SignInWithFirebaseUseCase(
      scope.get(clazz = FirebaseRepository::class, qualifier = null, parameters = null)
    )
}
