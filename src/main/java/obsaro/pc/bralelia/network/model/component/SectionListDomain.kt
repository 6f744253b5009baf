/*
 * Holds the filled-in section list and converts it, item by item, into a SectionListUiEntity.
 */
package obsaro.pc.bralelia.network.model.component

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.model.SectionListUiEntity

class SectionListDomain<I : BaseUiEntity, T : BaseDomainEntity<out I>>(
    title: String,
    spanSize: Int,
    private val section: String,
    private val viewMore: String,
    private val viewPager: Boolean,
    private val orientation: Int,
    val shape: String,
    val subtitle: String,
    val data: List<T>,
    fullWidth: Boolean,
    fullHeight: Boolean,
    val scrollToLoadMore: Boolean,
    val scrollToLoadMoreType: String
) : BaseDomainEntity<SectionListUiEntity>(title, spanSize, fullWidth, fullHeight) {
    override fun toUiEntity(): SectionListUiEntity {
        // The arguments are positional, and their order differs from this constructor's: subtitle
        // comes before data and shape comes after it. Any reordering must follow
        // SectionListUiEntity's parameter order.
        return SectionListUiEntity(
            title,
            spanSize,
            section,
            viewMore,
            viewPager,
            orientation,
            subtitle,
            data.map { it.toUiEntity().apply { sectionId = section } },
            shape,
            fullWidth,
            fullHeight,
            scrollToLoadMore,
            scrollToLoadMoreType
        )
    }
}
