/*
 * Supplies Koin with GetSpecificTypeConsultationsUseCase instances by resolving
 * ConsultationsRepository from the requesting scope and handing it to the constructor, ignoring
 * any parameters passed at injection time.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.consultations.domain.usecase.GetSpecificTypeConsultationsUseCase

internal object GetSpecificTypeConsultationsUseCaseFactory :
  Function2<Scope, DefinitionParameters, GetSpecificTypeConsultationsUseCase> {
  /**
   * No qualifier is given, so only the default, unnamed ConsultationsRepository binding can
   * satisfy this lookup; Koin throws if none is registered.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): GetSpecificTypeConsultationsUseCase =
    GetSpecificTypeConsultationsUseCase(
      scope.get(clazz = ConsultationsRepository::class, qualifier = null, parameters = null)
    )
}
