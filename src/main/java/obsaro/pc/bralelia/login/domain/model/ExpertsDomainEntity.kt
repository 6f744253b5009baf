/*
 * Domain model of a suggested expert that maps itself to a StandardItemUiEntity for the UI.
 */
package obsaro.pc.bralelia.login.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.live.domain.model.ServerViewDimension
import obsaro.pc.bralelia.live.presentation.model.StandardItemUiEntity

data class ExpertsDomainEntity(
    val id: String,
    val name: String,
    val picture: String,
    val dimension: ServerViewDimension
) : BaseDomainEntity<StandardItemUiEntity>(name, 2, false, false) {

    /**
     * Only id, picture, and the dimension's width and view type vary; every other argument is a
     * constant, including the 2 that is also passed to the base class.
     */
    override fun toUiEntity(): StandardItemUiEntity = StandardItemUiEntity(
        id,
        "",
        null,
        null,
        null,
        false,
        "",
        "",
        "",
        2,
        null,
        picture,
        dimension.getWidth(),
        dimension.getViewType(),
        false,
        false,
        true
    )
}
