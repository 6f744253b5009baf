/*
 * Produces a GetExpertSuggestionsUseCase for Koin, using the same ExpertsRepository type as the
 * ExpertsUseCase factory.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.login.domain.repository.ExpertsRepository
import obsaro.pc.bralelia.login.domain.usecase.GetExpertSuggestionsUseCase

internal object GetExpertSuggestionsUseCaseFactory : Function2<Scope, DefinitionParameters, GetExpertSuggestionsUseCase> {
  /**
   * Whether both use cases share one repository instance depends on how that repository is
   * registered in Koin.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetExpertSuggestionsUseCase =
      GetExpertSuggestionsUseCase(scope.get<ExpertsRepository>())
}
