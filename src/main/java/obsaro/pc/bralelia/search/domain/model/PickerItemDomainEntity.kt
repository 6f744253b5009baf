/*
 * Domain model for one picker option: it keeps an id and display text and converts them into a
 * SimpleTextUiEntity for the presentation layer.
 */
package obsaro.pc.bralelia.search.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.pickers.presentation.model.SimpleTextUiEntity

class PickerItemDomainEntity(val id: String,
                             val text: String)
  : BaseDomainEntity<SimpleTextUiEntity>(text, 6, true, true) {

  /**
   * Copies id and text unchanged into the UI entity.
   */
  override fun toUiEntity(): SimpleTextUiEntity {
    return SimpleTextUiEntity(id, text)
  }
}
