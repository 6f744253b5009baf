/*
 * Carries the other party's ChatUser and a lastDeletedDate, which is 0 when the recent chat could
 * not be read.
 */
package obsaro.pc.bralelia.messaging.domain.usecase

import obsaro.pc.bralelia.messaging.presentation.model.ChatUser

class ChatPreInitResult(
        val chatUser: ChatUser,
        val lastDeletedDate: Long
)
