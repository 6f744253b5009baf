/*
 * Creates InsertMissedCallNotificationUseCase for Koin, taking ConsultationsRepository from the
 * scope that is resolving the request, so notifications share whatever repository instance that
 * scope provides.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.consultations.domain.usecase.InsertMissedCallNotificationUseCase

internal object InsertMissedCallNotificationUseCaseFactory :
  Function2<Scope, DefinitionParameters, InsertMissedCallNotificationUseCase> {
  /**
   * Lookup is by class only, with no qualifier and no forwarded parameters, and a missing binding
   * surfaces as a Koin resolution error at this point.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): InsertMissedCallNotificationUseCase =
    InsertMissedCallNotificationUseCase(
      scope.get(clazz = ConsultationsRepository::class, qualifier = null, parameters = null)
    )
}
