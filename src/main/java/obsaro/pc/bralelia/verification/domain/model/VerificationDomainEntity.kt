/*
 * Domain form of the verification state: the current step, whether certificates are required, and
 * the steps.
 */
package obsaro.pc.bralelia.verification.domain.model

data class VerificationDomainEntity(
  val currentStep: String,
  val certificatesMandatory: Boolean,
  val steps: List<VerificationItemDomainEntity>
)
