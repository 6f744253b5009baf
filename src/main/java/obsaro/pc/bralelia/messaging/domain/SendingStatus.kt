/*
 * The delivery states a chat item can hold; ChatItem defaults to Success.
 */
package obsaro.pc.bralelia.messaging.domain

sealed class SendingStatus {

    object Success : SendingStatus()
    object InProgress : SendingStatus()
    object Failure : SendingStatus()
}
