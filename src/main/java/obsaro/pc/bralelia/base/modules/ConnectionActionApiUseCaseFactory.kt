/*
 * A Koin definition function that builds a new ConnectionActionApiUseCase on each call.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.live.domain.usecase.ConnectionActionApiUseCase

/**
 * ConnectionActionApiUseCase sits in the live package but depends on UserRepository, not
 * LiveRepository.
 */
internal object ConnectionActionApiUseCaseFactory : Function2<Scope, DefinitionParameters, ConnectionActionApiUseCase> {
  /**
   * Definition parameters are not read; scope.get throws if UserRepository has no definition
   * reachable from this scope.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ConnectionActionApiUseCase =
      ConnectionActionApiUseCase(scope.get<UserRepository>())
}
