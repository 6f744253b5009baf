/*
 * Builds a SaveNotificationUseCase for Koin, injecting the NotificationsRepository resolved from
 * the calling scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.notification.domain.interfaces.NotificationsRepository
import obsaro.pc.bralelia.notification.domain.usecase.SaveNotificationUseCase

internal object SaveNotificationUseCaseFactory : Function2<Scope, DefinitionParameters, SaveNotificationUseCase> {
  /**
   * Neither the scope nor the parameters are stored, and each invocation returns a fresh use case.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SaveNotificationUseCase =
      SaveNotificationUseCase(scope.get<NotificationsRepository>())
}
