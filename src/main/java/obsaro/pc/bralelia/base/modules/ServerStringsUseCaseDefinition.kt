/*
 * Koin definition that supplies a ServerStringsUseCase backed by the CommonRepository found
 * through the requesting scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.CommonRepository
import obsaro.pc.bralelia.common.domain.usecase.ServerStringsUseCase

object ServerStringsUseCaseDefinition : (Scope, DefinitionParameters) -> ServerStringsUseCase {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ServerStringsUseCase {
    // The repository is fetched at construction time, so it must already be bound when the use
    // case is first requested.
    return ServerStringsUseCase(scope.get<CommonRepository>())
  }

}
