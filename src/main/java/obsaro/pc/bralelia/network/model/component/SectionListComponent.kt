package obsaro.pc.bralelia.network.model.component

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan
import obsaro.pc.bralelia.common.presentation.extensions.thisOrNormalShape
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.thisOr

class SectionListComponent<I : BaseUiEntity, T : BaseDomainEntity<out I>, U : BaseDataEntity<out T>>(
    title: String?,
    spanSize: Int?,
    private val sectionId: String?,
    private val viewMore: String?,
    private val viewPager: Boolean?,
    private val orientation: Int?,
    val shape: String?,
    val subtitle: String?,
    val data: List<U>,
    fullWidth: Boolean?,
    fullHeight: Boolean?,
    val scrollToLoadMore: Boolean?,
    val scrollToLoadMoreType :  String?
) : BaseDataEntity<SectionListDomain<I, T>>(title, spanSize, fullWidth, fullHeight) {
    override fun toDomainEntity(): SectionListDomain<I, T> {
        // Null strings become empty. viewPager, fullHeight and scrollToLoadMore become false, and
        // fullWidth becomes true. spanSize, orientation and shape go through the thisOr helpers.
        // Each item is mapped in turn, so order and count are kept. An empty data list gives an
        // empty domain list.
        return SectionListDomain(
            title ?: "",
            spanSize.thisOrDefaultSpan,
            sectionId ?: "",
            viewMore ?: "",
            viewPager ?: false,
            orientation.thisOr(0),
            shape.thisOrNormalShape,
            subtitle ?: String.empty(),
            data.map { it.toDomainEntity() },
            fullWidth ?: true,
            fullHeight ?: false,
            scrollToLoadMore ?: false,
            scrollToLoadMoreType ?: ""
        )
    }
}
