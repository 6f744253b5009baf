/*
 * Login result carrying a Firebase token, user id, email hint, and flags for returning-user, email
 * verification and eligibility status.
 */
package obsaro.pc.bralelia.login.domain.model

data class LoginDomainEntity(
    val firebaseToken: String,
    val userId: String,
    val emailHint: String,
    val returningUser: Boolean,
    val emailVerificationRequired: Boolean,
    val emailVerificationRetry: Boolean,
    val isEligible: Boolean,
    val isPayForVerified: Boolean,
    val isBraleliaVerified: Boolean
)
