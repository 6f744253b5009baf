/*
 * Wraps a double state item payload and returns its conversion unchanged. The outer title and span
 * feed only the base class.
 */
package obsaro.pc.bralelia.network.model.component

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan

class DoubleStateItemComponent(
    title: String?,
    spanSize: Int?,
    val data: DoubleStateItemDataEntity
) : BaseDataEntity<DoubleStateItemDomainEntity>(
    title = title.orEmpty(),
    spanSize = spanSize.thisOrDefaultSpan,
    fullWidth = true,
    fullHeight = true,
) {
    override fun toDomainEntity(): DoubleStateItemDomainEntity {
        return data.toDomainEntity()
    }
}
