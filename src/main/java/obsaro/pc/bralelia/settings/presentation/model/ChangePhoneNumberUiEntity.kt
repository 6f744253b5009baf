/*
 * Plain holder pairing a firebaseToken string with a message string.
 */
package obsaro.pc.bralelia.settings.presentation.model

data class ChangePhoneNumberUiEntity(
    val firebaseToken: String,
    val message: String
)
