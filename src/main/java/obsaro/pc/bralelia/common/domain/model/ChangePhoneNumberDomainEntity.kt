/*
 * Holds a Firebase token and a message together as one immutable value.
 */
package obsaro.pc.bralelia.common.domain.model

data class ChangePhoneNumberDomainEntity(
    val firebaseToken: String,
    val message: String
)
