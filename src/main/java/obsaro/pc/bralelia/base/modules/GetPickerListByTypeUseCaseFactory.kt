/*
 * Koin definition function that constructs GetPickerListByTypeUseCase, pulling its single
 * DataLoaderRepository dependency from the scope that is resolving the use case.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.pickers.domain.repository.DataLoaderRepository
import obsaro.pc.bralelia.pickers.domain.usecase.GetPickerListByTypeUseCase

internal object GetPickerListByTypeUseCaseFactory :
  Function2<Scope, DefinitionParameters, GetPickerListByTypeUseCase> {
  /**
   * Each invocation constructs a fresh use case; whether Koin reuses it depends on how this
   * function is registered, not on this code.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): GetPickerListByTypeUseCase =
    GetPickerListByTypeUseCase(
      scope.get(clazz = DataLoaderRepository::class, qualifier = null, parameters = null)
    )
}
