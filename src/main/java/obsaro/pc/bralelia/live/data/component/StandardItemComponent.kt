/*
 * Wraps a StandardItemDataEntity, read by Gson from the "data" key, and converts it into a
 * StandardItemDomainEntity whose layout values come from this component rather than from the
 * wrapped data. fullWidth defaults to true and fullHeight to false, both at construction and again
 * at conversion.
 */
package obsaro.pc.bralelia.live.data.component

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan
import obsaro.pc.bralelia.live.data.model.StandardItemDataEntity
import obsaro.pc.bralelia.live.domain.model.StandardItemDomainEntity

class StandardItemComponent(title: String?,
                            spanSize: Int?,
                            fullWidth: Boolean?,
                            fullHeight: Boolean?,
                            private val shape: String?,
                            @SerializedName("data")
                            val standardItemDataModel: StandardItemDataEntity)
    : BaseDataEntity<StandardItemDomainEntity>(title, spanSize, fullWidth ?: true, fullHeight ?: false) {

    override fun toDomainEntity(): StandardItemDomainEntity {
        // Inside apply, super means this component's inherited properties, so they overwrite the
        // span and size flags that the data entity's own conversion set.
        return standardItemDataModel.toDomainEntity().apply {
            this.spanSize = super.spanSize.thisOrDefaultSpan
            this.fullWidth = super.fullWidth ?: true
            this.fullHeight = super.fullHeight ?: false
        }
    }

}
