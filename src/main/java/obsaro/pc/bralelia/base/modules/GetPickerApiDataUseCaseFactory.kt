/*
 * Builds a GetPickerApiDataUseCase as a Koin definition function: given the resolving scope and
 * call parameters, it looks up DataLoaderRepository in that scope and passes it to the
 * constructor.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.pickers.domain.repository.DataLoaderRepository
import obsaro.pc.bralelia.pickers.domain.usecase.GetPickerApiDataUseCase

internal object GetPickerApiDataUseCaseFactory :
  Function2<Scope, DefinitionParameters, GetPickerApiDataUseCase> {
  /**
   * The call parameters are ignored, and the repository is fetched without a qualifier, so the
   * scope must hold an unqualified DataLoaderRepository binding.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): GetPickerApiDataUseCase =
    GetPickerApiDataUseCase(
      scope.get(clazz = DataLoaderRepository::class, qualifier = null, parameters = null)
    )
}
