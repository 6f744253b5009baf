/*
 * Builds a chat message request from the params and the stored current user, then sends it through
 * the chat repository. For image messages the file at params.imagePath is first uploaded under
 * "chat" with its detected MIME type, and the upload result becomes the message text. A path that
 * is not a regular file, or a null upload result, yields a Left IOError and nothing is sent.
 */
package obsaro.pc.bralelia.messaging.domain.usecase

import java.io.File

import obsaro.pc.bralelia.common.domain.repository.UploadFileRepository
import obsaro.pc.bralelia.common.presentation.extensions.getMimeType
import obsaro.pc.bralelia.messaging.data.model.ChatMessageApiRequest
import obsaro.pc.bralelia.messaging.domain.repository.ChatRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class SendChatMessageApiUseCase(
    private val uploadFileRepository: UploadFileRepository,
    private val chatRepository: ChatRepository,
) : EitherUserCaseFolded<Unit, SendChatMessageApiParams>() {

    override suspend fun run(params: SendChatMessageApiParams): EitherErrorOr<Unit> {
        // senderId uses !!, so a missing current user id throws before any upload is attempted.
        val body = ChatMessageApiRequest(
            type = params.type,
            message = params.message,
            expectedPrice = params.expectedPrice,
            senderId = SharedPrefsHelper.getInstance().currentUser.id!!,
            receiverId = params.userId,
            localTimeMs = params.localTimeMs,
        )
        // Only the exact type string "image" takes the upload path; every other type sends the
        // body unchanged.
        return if (params.type == "image") {
            val imageFile: File = File(params.imagePath)
            val mimeType = imageFile.getMimeType()
            // Upload runs only for an existing regular file, so a missing path or a directory
            // leaves uploadResult null without calling the repository.
            val uploadResult = if (imageFile.isFile) uploadFileRepository.upload(imageFile, "chat", mimeType) else null
            if (!imageFile.isFile) {
                EitherErrorOr.Left(Result.IOError(""))
            } else if (uploadResult == null) {
                EitherErrorOr.Left(Result.IOError(""))
            } else {
                // The uploaded file reference replaces the message text
                chatRepository.sendChatMessage(
                    body.copy(
                        message = uploadResult
                    )
                )

            }
        } else chatRepository.sendChatMessage(body)
    }

}
