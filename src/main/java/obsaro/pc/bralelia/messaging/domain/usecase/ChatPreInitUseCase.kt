/*
 * Prepares a chat by combining two lookups for params.userId. The recent-chat record supplies
 * lastDeletedDate, and the call-user record is mapped to a ChatUser. If the recent-chat read
 * fails, the date falls back to 0. If the call-user read fails, the whole result is a Left.
 */
package obsaro.pc.bralelia.messaging.domain.usecase

import obsaro.pc.bralelia.messaging.domain.repository.FirebaseChatRepository
import obsaro.pc.bralelia.messaging.presentation.model.ChatUser
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.network.getOrElse
import obsaro.pc.bralelia.network.map
import obsaro.pc.bralelia.voip.domain.model.CallUserDataEntity
import obsaro.pc.bralelia.voip.domain.repository.VoipRepository

class ChatPreInitUseCase(
    private val firebaseChatRepository: FirebaseChatRepository,
    private val voipRepository: VoipRepository
) : EitherUserCaseFolded<ChatPreInitResult, ChatPreInitUseCaseParams>() {

    private fun CallUserDataEntity.toChatUser(): ChatUser {
        return ChatUser(
            this.userId,
            this.fullName,
            this.isCelebrity,
            this.level == "support",
            this.chatRate
        )
    }

    override suspend fun run(params: ChatPreInitUseCaseParams): EitherErrorOr<ChatPreInitResult> {
        val lastDeletedDate =
            firebaseChatRepository.getRecentChat(params.userId).map {
                it.lastDeletedDate
            }.getOrElse(0L)

        // Errors become null here, so the Left below holds a fresh Result.Error rather than the
        // repository's original error.
        val chatUser = voipRepository.getCallUser(params.userId).getOrElse(null)
        return chatUser?.let {
            EitherErrorOr.Right(
                ChatPreInitResult(
                    it.toChatUser(),
                    lastDeletedDate
                )
            )
        } ?: EitherErrorOr.Left(Result.Error())
    }
}
