/*
 * Gson reads the JSON "data" field into TimedButtonDataEntity. That model builds the domain
 * entity, and this component adds only the layout flags.
 */
package obsaro.pc.bralelia.network.model.component

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.live.data.model.TimedButtonDataEntity
import obsaro.pc.bralelia.live.domain.model.TimedButtonDomainEntity

class TimedButtonComponent(
    title: String?,
    spanSize: Int?,
    fullWidth: Boolean?,
    fullHeight:  Boolean?,
    @SerializedName("data") val timedButtonDataModel: TimedButtonDataEntity,
) : BaseDataEntity<TimedButtonDomainEntity>(title, spanSize, fullWidth, fullHeight) {
    override fun toDomainEntity(): TimedButtonDomainEntity {
        // The nested model builds the domain object, and this component's title and spanSize are
        // not applied to it here. A missing fullWidth becomes true and a missing fullHeight
        // becomes false.
        return timedButtonDataModel.toDomainEntity().apply {
            this.fullWidth = this@TimedButtonComponent.fullWidth ?: true
            this.fullHeight = this@TimedButtonComponent.fullHeight ?: false
        }
    }
}
