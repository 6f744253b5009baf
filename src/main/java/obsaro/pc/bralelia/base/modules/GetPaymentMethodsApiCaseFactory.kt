/*
 * Koin factory function that constructs a GetPaymentMethodsApiCase from the scope's
 * FinancesRepository.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.finances.domain.usecase.GetPaymentMethodsApiCase

internal object GetPaymentMethodsApiCaseFactory : Function2<Scope, DefinitionParameters, GetPaymentMethodsApiCase> {
  /**
   * The object holds no state, so the one instance can serve as the definition for every
   * resolution.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPaymentMethodsApiCase =
      GetPaymentMethodsApiCase(scope.get<FinancesRepository>())
}
