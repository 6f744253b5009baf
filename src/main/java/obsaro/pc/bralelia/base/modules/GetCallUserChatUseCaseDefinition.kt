/*
 * Koin definition that builds GetCallUserChatUseCase. It pulls GetChatUserRepository from the
 * presentation data package through the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.messaging.presentation.data.GetChatUserRepository
import obsaro.pc.bralelia.messaging.presentation.usecase.GetCallUserChatUseCase

object GetCallUserChatUseCaseDefinition : (Scope, DefinitionParameters) -> GetCallUserChatUseCase {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCallUserChatUseCase {
    // The lookup uses the repository type alone with no qualifier, and Koin throws if none is
    // bound.
    return GetCallUserChatUseCase(scope.get<GetChatUserRepository>())
  }

}
