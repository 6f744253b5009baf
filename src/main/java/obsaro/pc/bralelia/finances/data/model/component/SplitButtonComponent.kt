/*
 * Wraps a SplitButtonDataEntity as a component whose layout settings go to BaseDataEntity, while
 * conversion to the domain model is handed to the wrapped data.
 */
package obsaro.pc.bralelia.finances.data.model.component

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan
import obsaro.pc.bralelia.finances.domain.model.SplitButtonDataEntity
import obsaro.pc.bralelia.finances.domain.model.SplitButtonDomainEntity

/**
 * A null title becomes empty and a null spanSize goes through thisOrDefaultSpan. fullWidth and
 * fullHeight are passed on even when null.
 */
class SplitButtonComponent(
    title: String?,
    spanSize: Int?,
    val data: SplitButtonDataEntity,
    fullWidth: Boolean?,
    fullHeight: Boolean?
) : BaseDataEntity<SplitButtonDomainEntity>(
    title = title ?: "",
    spanSize = spanSize.thisOrDefaultSpan,
    fullWidth = fullWidth,
    fullHeight = fullHeight
) {
    override fun toDomainEntity(): SplitButtonDomainEntity {
        return data.toDomainEntity()
    }
}
