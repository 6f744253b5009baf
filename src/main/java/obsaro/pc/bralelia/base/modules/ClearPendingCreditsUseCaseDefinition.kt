/*
 * Koin definition that builds the ClearPendingCreditsUseCase, which lives in the splash domain,
 * around a FinancesRepository resolved from the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.splash.domain.usecase.ClearPendingCreditsUseCase

object ClearPendingCreditsUseCaseDefinition : (Scope, DefinitionParameters) -> ClearPendingCreditsUseCase {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ClearPendingCreditsUseCase {
    // A missing FinancesRepository binding makes Koin throw at this call, not when the module
    // loads.
    return ClearPendingCreditsUseCase(scope.get<FinancesRepository>())
  }

}
