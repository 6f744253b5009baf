/*
 * Produces LoadLanguagesUseCase as a Koin definition: the scope supplies DataLoaderRepository,
 * which becomes the use case's only constructor argument.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.pickers.domain.repository.DataLoaderRepository
import obsaro.pc.bralelia.pickers.domain.usecase.LoadLanguagesUseCase

internal object LoadLanguagesUseCaseFactory :
  Function2<Scope, DefinitionParameters, LoadLanguagesUseCase> {
  /**
   * Parameters from the caller are dropped; only the scope's unqualified DataLoaderRepository
   * binding feeds the constructor.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): LoadLanguagesUseCase =
    LoadLanguagesUseCase(
      scope.get(clazz = DataLoaderRepository::class, qualifier = null, parameters = null)
    )
}
