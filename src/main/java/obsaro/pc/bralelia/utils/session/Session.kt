/*
 * Process-wide mutable state held in a singleton object: the flags start false, the ids start
 * empty and the profile user id starts null.
 */
package obsaro.pc.bralelia.utils.session

object Session {
    var conversationActivityForeground: Boolean = false
    var notificationCenterForeground: Boolean = false
    var freeConsultationsRequestForeground: Boolean = false
    var currentConversationId: String = ""
    var currentBroadcastId: String = ""
    var currentProfileActivityUserId: String? = null
}
