/*
 * Koin definition that creates a GetSupportUserUseCase from the CommonRepository resolved in the
 * caller's scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.CommonRepository
import obsaro.pc.bralelia.main.domain.GetSupportUserUseCase

object GetSupportUserUseCaseDefinition : (Scope, DefinitionParameters) -> GetSupportUserUseCase {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetSupportUserUseCase {
    // ServerStringsUseCaseDefinition resolves this same CommonRepository type the same way.
    return GetSupportUserUseCase(scope.get<CommonRepository>())
  }

}
