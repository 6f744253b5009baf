/*
 * Builds a GetTransactionsApiUseCase for Koin, handing it the FinancesRepository resolved through
 * the scope passed in.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.finances.domain.usecase.GetTransactionsApiUseCase

internal object GetTransactionsApiUseCaseFactory : Function2<Scope, DefinitionParameters, GetTransactionsApiUseCase> {
  /**
   * The repository lookup happens on every invoke, at the moment the use case is requested.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetTransactionsApiUseCase =
      GetTransactionsApiUseCase(scope.get<FinancesRepository>())
}
