/*
 * A Koin definition function: each call returns a new SendRegTokenToServerUseCase.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.main.domain.SendRegTokenToServerUseCase

/**
 * Builds SendRegTokenToServerUseCase from AuthenticationRepository; parameters given at injection
 * time are never read.
 */
internal object SendRegTokenToServerUseCaseFactory : Function2<Scope, DefinitionParameters, SendRegTokenToServerUseCase> {
  /**
   * Whether the repository is shared depends on how AuthenticationRepository is registered; a
   * missing definition makes Koin throw here.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SendRegTokenToServerUseCase =
      SendRegTokenToServerUseCase(scope.get<AuthenticationRepository>())
}
