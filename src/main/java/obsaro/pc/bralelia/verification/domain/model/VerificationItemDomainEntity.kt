/*
 * One verification step in domain form, with a mapping to the presentation model.
 */
package obsaro.pc.bralelia.verification.domain.model

import obsaro.pc.bralelia.verification.presentation.model.VerificationItemEntity

data class VerificationItemDomainEntity(
  val type: Int,
  val title: String
) {

  /**
   * The third presentation field is always filled with an empty string.
   */
  fun toPresentation() = VerificationItemEntity(type, title, "")
}
