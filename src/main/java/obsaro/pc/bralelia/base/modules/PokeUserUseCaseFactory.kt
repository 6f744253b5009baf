/*
 * Koin definition function that assembles PokeUserUseCase from two repositories, UserRepository
 * and ConsultationsRepository, both resolved from the same scope that is building the use case.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.consultations.domain.usecase.PokeUserUseCase

internal object PokeUserUseCaseFactory :
  Function2<Scope, DefinitionParameters, PokeUserUseCase> {
  /**
   * The arguments are positional: UserRepository is resolved and passed first,
   * ConsultationsRepository second, and this order must match the constructor's parameter order.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): PokeUserUseCase =
    PokeUserUseCase(
      scope.get(clazz = UserRepository::class, qualifier = null, parameters = null),
      scope.get(clazz = ConsultationsRepository::class, qualifier = null, parameters = null)
    )
}
