/*
 * Constructs a SaveBroadcastNotifyMeNotificationUseCase for Koin, and it is the only factory among
 * these that depends on LiveRepository.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.live.domain.usecase.SaveBroadcastNotifyMeNotificationUseCase

internal object SaveBroadcastNotifyMeNotificationUseCaseFactory : Function2<Scope, DefinitionParameters, SaveBroadcastNotifyMeNotificationUseCase> {
  /**
   * The LiveRepository is fetched from the scope given to invoke, so scoped definitions of it are
   * respected.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SaveBroadcastNotifyMeNotificationUseCase =
      SaveBroadcastNotifyMeNotificationUseCase(scope.get<LiveRepository>())
}
