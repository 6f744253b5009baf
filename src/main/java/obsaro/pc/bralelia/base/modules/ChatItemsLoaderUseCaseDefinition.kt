/*
 * Koin definition that creates a ChatItemsLoaderUseCase. Its only dependency is the
 * FirebaseChatRepository looked up through the scope passed in.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.messaging.domain.repository.FirebaseChatRepository
import obsaro.pc.bralelia.messaging.domain.usecase.ChatItemsLoaderUseCase

object ChatItemsLoaderUseCaseDefinition : (Scope, DefinitionParameters) -> ChatItemsLoaderUseCase {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ChatItemsLoaderUseCase {
    // Each invoke builds a new instance, so reuse depends on how Koin registered this definition.
    return ChatItemsLoaderUseCase(scope.get<FirebaseChatRepository>())
  }

}
