/*
 * Koin definition function for InsertChatNotificationUseCase: when invoked with a scope, it
 * resolves ConsultationsRepository from that scope and wraps it in a new use case.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.consultations.domain.usecase.InsertChatNotificationUseCase

internal object InsertChatNotificationUseCaseFactory :
  Function2<Scope, DefinitionParameters, InsertChatNotificationUseCase> {
  /**
   * The DefinitionParameters argument is unused, so values passed through parametersOf at the
   * injection site have no effect here.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): InsertChatNotificationUseCase =
    InsertChatNotificationUseCase(
      scope.get(clazz = ConsultationsRepository::class, qualifier = null, parameters = null)
    )
}
