/*
 * Koin definition that builds a RequestCodeTokenUseCase around the AuthenticationRepository
 * resolved from the given scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.common.domain.usecase.RequestCodeTokenUseCase

object RequestCodeTokenUseCaseDefinition : (Scope, DefinitionParameters) -> RequestCodeTokenUseCase {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): RequestCodeTokenUseCase {
    // Koin throws at this lookup if no AuthenticationRepository is reachable from the scope.
    return RequestCodeTokenUseCase(scope.get<AuthenticationRepository>())
  }

}
