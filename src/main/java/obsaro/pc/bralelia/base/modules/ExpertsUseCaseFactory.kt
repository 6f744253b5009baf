/*
 * Koin definition that builds an ExpertsUseCase around the ExpertsRepository resolved from the
 * given scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.login.domain.repository.ExpertsRepository
import obsaro.pc.bralelia.login.domain.usecase.ExpertsUseCase

internal object ExpertsUseCaseFactory : Function2<Scope, DefinitionParameters, ExpertsUseCase> {
  /**
   * Koin throws here if no ExpertsRepository definition is visible from the scope.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ExpertsUseCase =
      ExpertsUseCase(scope.get<ExpertsRepository>())
}
