/*
 * Holds one standard item in the domain layer and converts it into its UI form. toUiEntity trims
 * superTitle, title and subtitle, and turns null text1, text2, text3 and link into empty strings.
 * It passes braleliaVerified through thisOr(false) and leaves icon nullable. It asks the
 * ServerViewDimension for the width and view type at conversion time.
 */
package obsaro.pc.bralelia.live.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.live.presentation.model.StandardItemUiEntity

class StandardItemDomainEntity(
  val id: String,
  private val superTitle: String,
  title: String,
  val subtitle: String,
  val text1: String?,
  val text2: String?,
  val text3: String?,
  val braleliaVerified: Boolean?,
  val link: String?,
  val icon: String?,
  val image: String,
  spanSize: Int,
  private val dimension: ServerViewDimension,
  fullWidth: Boolean,
  fullHeight: Boolean,
  val noImageResize: Boolean = false
) : BaseDomainEntity<StandardItemUiEntity>(
    title = title,
    spanSize = spanSize,
    fullWidth = fullWidth,
    fullHeight = fullHeight
) {
  /**
   * The width is read from the current display metrics on every call, so converting again after
   * the screen size changes can give a different width. The unnamed false fills the
   * StandardItemUiEntity parameter at that position.
   */
  override fun toUiEntity() =
      StandardItemUiEntity(
          id = id,
          superTitle = superTitle.trim(),
          text1 = text1 ?: "",
          text2 = text2 ?: "",
          text3 = text3 ?: "",
          braleliaVerified = braleliaVerified.thisOr(false),
          title = title.trim(),
          subtitle = subtitle.trim(),
          link = link ?: "",
          spanSize = spanSize,
          icon = icon,
          image = image,
          width = dimension.getWidth(),
          viewType = dimension.getViewType(),
          fullWidth = fullWidth,
          fullHeight = fullHeight,
          false,
          noImageResize = noImageResize
      )
}
