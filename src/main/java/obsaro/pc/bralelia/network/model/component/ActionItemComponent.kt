/*
 * Builds an ActionItemDomainEntity from the nested payload, which Gson reads from the JSON key
 * data. The outer component's layout values then overwrite the fields the inner conversion set.
 */
package obsaro.pc.bralelia.network.model.component

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.domain.model.ActionItemDomainEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan
import obsaro.pc.bralelia.common.presentation.extensions.thisOrNormalShape

class ActionItemComponent(
    title: String?,
    spanSize: Int?,
    val shape: String?,
    fullWidth: Boolean?,
    fullHeight: Boolean?,
    @SerializedName("data")
    val actionItemDataModel: ActionItemDataEntity
) : BaseDataEntity<ActionItemDomainEntity>(title, spanSize, fullWidth, fullHeight) {
    override fun toDomainEntity(): ActionItemDomainEntity {
        return actionItemDataModel.toDomainEntity().apply {
            shape = this@ActionItemComponent.shape.thisOrNormalShape
            // Inside apply, shape means the domain entity's field set on the line above, not the
            // component's raw value. A missing flag is therefore true only when that resolved
            // shape equals normal.
            fullWidth = this@ActionItemComponent.fullWidth ?: (shape == "normal")
            fullHeight = this@ActionItemComponent.fullHeight ?: (shape == "normal")
            spanSize = this@ActionItemComponent.spanSize.thisOrDefaultSpan
        }
    }
}
