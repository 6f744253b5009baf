/*
 * Turns a chips payload into a ChipsDomainEntity that holds the title, the resolved span and the
 * chip strings exactly as given.
 */
package obsaro.pc.bralelia.network.model.component

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.domain.model.ChipsDomainEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan

class ChipsComponent(
    title: String?,
    spanSize: Int?,
    val textSize: String?,
    val data: List<String>,
    fullWidth: Boolean?,
    fullHeight: Boolean?
) : BaseDataEntity<ChipsDomainEntity>(title, spanSize, fullWidth, fullHeight) {
    override fun toDomainEntity(): ChipsDomainEntity {
        // textSize, fullWidth and fullHeight are not passed on, so they have no effect on the
        // domain entity.
        return ChipsDomainEntity(
            title.orEmpty(),
            spanSize.thisOrDefaultSpan,
            data
        )
    }
}
