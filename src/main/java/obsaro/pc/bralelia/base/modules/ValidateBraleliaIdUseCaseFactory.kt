/*
 * Supplies ValidateBraleliaIdUseCase to Koin, taking AuthenticationRepository from the resolving
 * scope and passing it to the constructor as its only dependency.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.common.domain.usecase.ValidateBraleliaIdUseCase

internal object ValidateBraleliaIdUseCaseFactory :
  Function2<Scope, DefinitionParameters, ValidateBraleliaIdUseCase> {
  /**
   * The lookup passes null for both qualifier and parameters, so the unqualified
   * AuthenticationRepository binding is resolved with no extra arguments.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): ValidateBraleliaIdUseCase =
    ValidateBraleliaIdUseCase(
      scope.get(clazz = AuthenticationRepository::class, qualifier = null, parameters = null)
    )
}
