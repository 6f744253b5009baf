/*
 * Supplies Koin with a NotificationActionUseCase backed by the NotificationsRepository found in
 * the resolving scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.notification.domain.interfaces.NotificationsRepository
import obsaro.pc.bralelia.notification.domain.usecase.NotificationActionUseCase

internal object NotificationActionUseCaseFactory : Function2<Scope, DefinitionParameters, NotificationActionUseCase> {
  /**
   * It needs the same repository type as SaveNotificationUseCaseFactory, and the definition
   * parameters are left unused here.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationActionUseCase =
      NotificationActionUseCase(scope.get<NotificationsRepository>())
}
