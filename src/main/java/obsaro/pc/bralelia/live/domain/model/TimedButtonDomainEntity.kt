/*
 * Carries a timed button's fields and passes them unchanged, in constructor order, to
 * TimedButtonUiEntity; the base class gets only title and span size, with full width and full
 * height fixed to false.
 */
package obsaro.pc.bralelia.live.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.live.presentation.model.TimedButtonUiEntity

class TimedButtonDomainEntity(
  title: String,
  spanSize: Int,
  private val id: String,
  private val date: Long,
  private val buttonColor: String,
  private val action: Int,
  private val deepLink: String,
  private val state: Boolean
) : BaseDomainEntity<TimedButtonUiEntity>(
    title = title,
    spanSize = spanSize,
    fullWidth = false,
    fullHeight = false
) {
  override fun toUiEntity() =
      TimedButtonUiEntity(title, id, date, buttonColor, action, deepLink, state)
}
