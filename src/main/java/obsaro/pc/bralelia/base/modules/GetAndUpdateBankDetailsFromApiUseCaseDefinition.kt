/*
 * Koin definition that wraps the FinancesRepository resolved from the current scope in a
 * GetAndUpdateBankDetailsFromApiUseCase. The other finance definitions resolve the same repository
 * type.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.finances.domain.usecase.GetAndUpdateBankDetailsFromApiUseCase

object GetAndUpdateBankDetailsFromApiUseCaseDefinition : (Scope, DefinitionParameters) -> GetAndUpdateBankDetailsFromApiUseCase {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAndUpdateBankDetailsFromApiUseCase {
    // The definition parameters are not passed into the constructor, so callers cannot override
    // the repository.
    return GetAndUpdateBankDetailsFromApiUseCase(scope.get<FinancesRepository>())
  }

}
