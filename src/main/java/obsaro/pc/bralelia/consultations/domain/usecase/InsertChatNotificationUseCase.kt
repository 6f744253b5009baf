/*
 * Stores an incoming chat message as a notification record unless its conversation is the one
 * currently open. Params.fromMap builds the parameters from a string map. run then checks
 * Session.currentConversationId, builds a ChatNotificationMessageEntity and hands it to the
 * repository.
 */
package obsaro.pc.bralelia.consultations.domain.usecase

import obsaro.pc.bralelia.consultations.data.model.ChatNotificationMessageEntity
import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.utils.session.Session

class InsertChatNotificationUseCase(
    private val consultationsRepository: ConsultationsRepository
) : EitherUserCaseFolded<Long, InsertChatNotificationUseCase.Params>() {
    override suspend fun run(params: Params): EitherErrorOr<Long> {
        // If the conversation is already open, nothing is written and Left(Result.Error()) is
        // returned, so callers see a skipped message as an error.
        return if (Session.currentConversationId != params.conversationId) {
            // The final argument is true only when the sender id equals the current user's id from
            // SharedPrefsHelper. The argument order differs from Params: the image and full name
            // come before the sender id.
            val entity = ChatNotificationMessageEntity(
                params.conversationId,
                params.msgId,
                params.messageText,
                params.messageDate,
                params.senderImage,
                params.senderFullName,
                params.senderId,
                params.messageType,
                SharedPrefsHelper.getInstance().getCurrentUser().id == params.senderId,
            )
            consultationsRepository.insertChatNotificationMessage(params.conversationId, entity)
        } else {
            EitherErrorOr.Left(Result.Error())
        }
    }

    class Params(val conversationId: String,
                 val msgId: String,
                 val messageText: String,
                 val messageDate: Long,
                 val senderId: String,
                 val senderImage: String,
                 val senderFullName: String,
                 val messageType: String
    ) {
        companion object {
            fun fromMap(map: Map<String, String?>): Params {
                // Missing keys become empty strings, and a missing date becomes the current time
                // in milliseconds. A date that is present but not numeric, such as "abc", makes
                // toLong throw NumberFormatException.
                return Params(
                    map["convId"] ?: "",
                    map["msgId"] ?: "",
                    map["message"] ?: "",
                    map["date"]?.toLong() ?: System.currentTimeMillis(),
                    map["senderId"] ?: "",
                    map["senderProfilePic"] ?: "",
                    map["senderFullName"] ?: "",
                    map["type"] ?: ""
                )
            }
        }
    }
}
