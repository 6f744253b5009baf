/*
 * Supplies Koin with a definition function that builds an EndMessageUseCase around the
 * ChatRepository found in the given scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.messaging.domain.repository.ChatRepository
import obsaro.pc.bralelia.messaging.domain.usecase.EndMessageUseCase

internal object EndMessageUseCaseFactory :
    Function2<Scope, DefinitionParameters, EndMessageUseCase> {
    /**
     * Each invoke constructs a fresh use case; resolution fails if ChatRepository is not defined.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = EndMessageUseCase(scope.get<ChatRepository>())
}
