/*
 * Unpacks the chat key, status and local time from EndMessageParams and passes them to
 * ChatRepository.endMessage, returning the repository's result unchanged.
 */
package obsaro.pc.bralelia.messaging.domain.usecase

import obsaro.pc.bralelia.messaging.domain.repository.ChatRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class EndMessageUseCase(private val chatRepository: ChatRepository)
    : EitherUserCaseFolded<Unit, EndMessageParams>() {

    override suspend fun run(params: EndMessageParams): EitherErrorOr<Unit> {
        return chatRepository.endMessage(params.chatKey, params.status, params.localTimeMs)
    }
}
