package obsaro.pc.bralelia.network.model.component

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.domain.model.ActionButtonDomainEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan

class ActionButtonsComponent(
    title: String?,
    spanSize: Int?,
    fullWidth: Boolean?,
    fullHeight: Boolean?,
    val data: List<ActionButtonDataEntity>
) : BaseDataEntity<ActionButtonDomainEntity>(title, spanSize, fullWidth, fullHeight) {
    /**
     * Unlike the other components, fullWidth defaults to true when absent. An empty data list
     * gives an empty button list.
     */
    override fun toDomainEntity(): ActionButtonDomainEntity {
        return ActionButtonDomainEntity(
            title = title.orEmpty(),
            spanSize = spanSize.thisOrDefaultSpan,
            buttons = data.map { it.toDomainEntity() },
            fullWidth = fullWidth ?: true,
            fullHeight = fullHeight ?: false,
        )
    }
}
