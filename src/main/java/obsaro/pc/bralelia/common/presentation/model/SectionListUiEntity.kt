/*
 * Models a section holding a list of child entities and compares it with another entity.
 * isTheSameAs answers yes or no, while getChangePayload names each differing field with a
 * companion tag so a caller can refresh only those parts. Both compare the children pairwise by
 * index through each child's own isTheSameAs.
 */
package obsaro.pc.bralelia.common.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

data class SectionListUiEntity(
    override val title: String,
    override val spanSize: Int,
    override var sectionId: String,
    val viewMore: String,
    val viewPager: Boolean,
    val orientation: Int,
    val subtitle: String,
    var list: List<BaseUiEntity>,
    val shape: String,
    override val fullWidth: Boolean,
    override val fullHeight: Boolean,
    val scrollToLoadMore: Boolean,
    val scrollToLoadMoreType: String,
) : BaseUiEntity(title, spanSize, fullWidth, fullHeight, false) {

    companion object {
        const val LIST_CHANGED = "LIST_CHANGED"
        const val SCROLL_TO_LOAD_MORE_CHANGED = "SCROLL_TO_LOAD_MORE_CHANGED"
        const val SCROLL_TO_LOAD_MORE_TYPE_CHANGED = "SCROLL_TO_LOAD_MORE_TYPE_CHANGED"
        const val VIEW_MORE_CHANGED = "VIEW_MORE_CHANGED"
        const val TITLE_CHANGED = "TITLE_CHANGED"
        const val SUBTITLE_CHANGED = "SUBTITLE_CHANGED"
    }

    override val supportPayload = true
    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        val payload = mutableSetOf<String>()
        if (other is SectionListUiEntity) {
            if (viewMore != other.viewMore) payload.add(VIEW_MORE_CHANGED)
            if (title != other.title) payload.add(TITLE_CHANGED)
            if (subtitle != other.subtitle) payload.add(SUBTITLE_CHANGED)
            if (scrollToLoadMore != other.scrollToLoadMore) payload.add(
                SCROLL_TO_LOAD_MORE_CHANGED)
            if (scrollToLoadMoreType != other.scrollToLoadMoreType) payload.add(
                SCROLL_TO_LOAD_MORE_TYPE_CHANGED)
            // The list counts as unchanged only when viewPager is the same and every item matches
            var listChanged = true
            // Checking the size first keeps other.list[index] in range, and when viewPager or size
            // differs the items are never compared. For example, two lists of three where only the
            // second item differs make any return true, while two empty lists give false.
            if (viewPager == other.viewPager && list.size == other.list.size) {
                listChanged = list.withIndex().any { (index, baseUiEntity) ->
                    !baseUiEntity.isTheSameAs(other.list[index])
                }
            }
            if (listChanged) payload.add(LIST_CHANGED)
        } else {
            // Any other entity type gets the base class result instead of these tags.
            return super.getChangePayload(other)
        }
        return payload
    }

    override fun isTheSameAs(other: BaseUiEntity): Boolean {
        return if (other is SectionListUiEntity) {
            // Shape, orientation, spanSize and sectionId are not part of this comparison. The size
            // check short-circuits before all, so indexing other.list stays in range.
            this.scrollToLoadMore == other.scrollToLoadMore
                    && this.title == other.title
                    && this.subtitle == other.subtitle
                    && this.viewPager == other.viewPager
                    && this.viewMore == other.viewMore
                    && this.scrollToLoadMoreType == other.scrollToLoadMoreType
                    && this.list.size == other.list.size
                    && this.list.withIndex().all { (index, baseUiEntity) ->
                baseUiEntity.isTheSameAs(other.list[index])
            }
        } else false
    }

    override val itemViewType: Int
        get() = if (shape == "normal") 55 else 56

    override val identifier: String
        get() {
            // An empty sectionId falls back to the title: sectionId "" with title "Top" gives
            // "Top".
            return if (sectionId.isEmpty()) title else sectionId
        }
}
