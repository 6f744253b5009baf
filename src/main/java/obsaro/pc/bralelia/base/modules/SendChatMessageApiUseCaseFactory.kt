/*
 * Builds a SendChatMessageApiUseCase from two repositories resolved out of the Koin scope, serving
 * as the definition function Koin calls when the use case is requested.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.UploadFileRepository
import obsaro.pc.bralelia.messaging.domain.repository.ChatRepository
import obsaro.pc.bralelia.messaging.domain.usecase.SendChatMessageApiUseCase

internal object SendChatMessageApiUseCaseFactory :
    Function2<Scope, DefinitionParameters, SendChatMessageApiUseCase> {
    /**
     * The upload repository goes first and the chat repository second; construction fails if
     * either cannot be resolved from the scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = SendChatMessageApiUseCase(
        scope.get<UploadFileRepository>(),
        scope.get<ChatRepository>()
    )
}
