/*
 * Koin definition that supplies a ClearChatNotificationUseCase, taking its ChatRepository from
 * whichever scope asks for the use case.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.messaging.domain.repository.ChatRepository
import obsaro.pc.bralelia.messaging.domain.usecase.ClearChatNotificationUseCase

object ClearChatNotificationUseCaseDefinition : (Scope, DefinitionParameters) -> ClearChatNotificationUseCase {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ClearChatNotificationUseCase {
    // Lookup is by type alone with no qualifier, so only one unqualified ChatRepository may be
    // visible.
    return ClearChatNotificationUseCase(scope.get<ChatRepository>())
  }

}
