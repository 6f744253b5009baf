/*
 * Koin definition that builds a ChatPreInitUseCase from two dependencies: the Firebase chat
 * repository and the VoIP repository, both resolved from the calling scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.messaging.domain.repository.FirebaseChatRepository
import obsaro.pc.bralelia.messaging.domain.usecase.ChatPreInitUseCase
import obsaro.pc.bralelia.voip.domain.repository.VoipRepository

object ChatPreInitUseCaseDefinition : (Scope, DefinitionParameters) -> ChatPreInitUseCase {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ChatPreInitUseCase {
    // The arguments are positional, so the chat repository must stay first and the VoIP repository
    // second.
    return ChatPreInitUseCase(scope.get<FirebaseChatRepository>(), scope.get<VoipRepository>())
  }

}
