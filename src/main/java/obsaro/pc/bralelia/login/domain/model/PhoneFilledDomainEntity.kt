/*
 * Holds only an integer status for the phone-filled step.
 */
package obsaro.pc.bralelia.login.domain.model

data class PhoneFilledDomainEntity(
    val status: Int
)
