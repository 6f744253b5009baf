/*
 * Wraps a plain string payload in a TitleSubtitleDomainEntity, placed as its third argument.
 */
package obsaro.pc.bralelia.network.model.component

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.domain.model.TitleSubtitleDomainEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan

class TitleSubtitleComponent(
    title: String?,
    spanSize: Int?,
    val data: String,
    fullWidth: Boolean?,
    fullHeight: Boolean?,
) :
    BaseDataEntity<TitleSubtitleDomainEntity>(title ?: "", spanSize.thisOrDefaultSpan, fullWidth, fullHeight) {
    override fun toDomainEntity(): TitleSubtitleDomainEntity {
        // Title and spanSize are defaulted again here. The last four arguments are always null,
        // and fullWidth and fullHeight are not passed on.
        return TitleSubtitleDomainEntity(title ?: "", spanSize.thisOrDefaultSpan, data, null, null, null, null)
    }
}
