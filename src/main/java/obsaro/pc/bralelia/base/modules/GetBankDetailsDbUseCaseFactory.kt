/*
 * Creates a GetBankDetailsDbUseCase for Koin, wiring in the FinancesRepository that the calling
 * scope resolves.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.finances.domain.usecase.GetBankDetailsDbUseCase

internal object GetBankDetailsDbUseCaseFactory : Function2<Scope, DefinitionParameters, GetBankDetailsDbUseCase> {
  /**
   * Parameters passed at injection time are ignored, so callers cannot choose a different
   * repository per request.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetBankDetailsDbUseCase =
      GetBankDetailsDbUseCase(scope.get<FinancesRepository>())
}
