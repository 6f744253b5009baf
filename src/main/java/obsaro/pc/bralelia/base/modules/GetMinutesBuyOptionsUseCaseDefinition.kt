/*
 * Koin definition that produces a GetMinutesBuyOptionsUseCase, giving it the FinancesRepository
 * that the supplied scope resolves.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.finances.domain.usecase.GetMinutesBuyOptionsUseCase

object GetMinutesBuyOptionsUseCaseDefinition : (Scope, DefinitionParameters) -> GetMinutesBuyOptionsUseCase {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMinutesBuyOptionsUseCase {
    // A new use case is constructed on every invocation, and its single repository comes from the
    // scope passed in.
    return GetMinutesBuyOptionsUseCase(scope.get<FinancesRepository>())
  }

}
