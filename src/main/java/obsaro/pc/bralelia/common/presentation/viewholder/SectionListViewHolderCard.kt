/*
 * Binds a SectionListUiEntity into a card with a title, subtitle, see-all button and a nested
 * BraleliaRecyclerView of the section's items. bindView does a full bind: header visibility,
 * padding, layout manager, the optional snap-and-indicator pager behaviour, item decoration and
 * then the list. bindViewPayloads redoes only the parts named by its payload keys. Title and
 * see-all clicks both post the same ItemAction.NavigateToSeeAll event on the default EventBus, so
 * whatever handles navigation must be subscribed there.
 */
package obsaro.pc.bralelia.common.presentation.viewholder

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator
import org.greenrobot.eventbus.EventBus
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.decorators.BraleliaGridInnerDecorator
import obsaro.pc.bralelia.common.presentation.decorators.BraleliaLinearHorizontalDecorator
import obsaro.pc.bralelia.common.presentation.extensions.clearDecorations
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.common.presentation.model.SectionListUiEntity
import obsaro.pc.bralelia.databinding.SectionListCardViewHolderBinding
import obsaro.pc.bralelia.utils.customviews.BraleliaRecyclerView

class SectionListViewHolderCard(parent: View) : BaseViewHolder<SectionListUiEntity>(parent) {
    private val binding: SectionListCardViewHolderBinding = SectionListCardViewHolderBinding.bind(parent)

    /**
     * Two dp in pixels, computed with the system display metrics rather than the view's context;
     * it is the unit for bottom padding and is multiplied in setRecyclerViewPadding.
     */
    private val paddingRecyclerViewTopBottom by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt()
    }
    /**
     * Twelve dp in pixels, used as the left and right padding of lists that are not pagers.
     */
    private val paddingRecyclerViewSide by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
    }

    val braleliaRecyclerView: BraleliaRecyclerView = binding.recyclerView

    private val subtitleTv: AppCompatTextView = binding.subtitleTv
    private val titleTv: AppCompatTextView = binding.titleTv
    private val seeAllBtn: AppCompatImageButton = binding.seeAllBtn

    private val indicator: IndefinitePagerIndicator = binding.viewPagerIndicator

    private var scrollToLoadMoreType: String = ""

    /**
     * Clears any decoration from an earlier bind before adding one, since a recycled holder would
     * otherwise stack decorators and multiply item spacing; orientation 1 gets horizontal spacing
     * and every other value gets grid spacing.
     */
    private fun addDecoration(item: SectionListUiEntity) {
        braleliaRecyclerView.apply {
            clearDecorations()
            // orientation 1 is the horizontal list layout
            addItemDecoration(when (item.orientation) {
                1 -> BraleliaLinearHorizontalDecorator()
                else -> BraleliaGridInnerDecorator()
            })
        }
    }

    private fun bindHeader(item: SectionListUiEntity) {
        titleTv showOrHide item.title
        subtitleTv showOrHide item.subtitle
        // See-all is shown only when there is a target to navigate to, which matches the guard in
        // both click handlers.
        val seeAllVisibility = item.viewMore.isNotBlank()
        seeAllBtn showOrHide seeAllVisibility
    }

    private fun makeScrollable(item: SectionListUiEntity) {
        if (item.scrollToLoadMore) {
            braleliaRecyclerView.apply {
                isScrollContainer = true
                isVerticalScrollBarEnabled = true
                isHorizontalScrollBarEnabled = false
            }
        }
    }

    private fun setRecyclerViewPadding(item: SectionListUiEntity) {
        // Bottom padding is 4 units for shape "normal" and 6 for any other shape; at a system
        // density of 2.0 a unit is 4 px, so this gives 16 px or 24 px. Top padding is always 0.
        val paddingTopBottom = (if (item.shape == "normal") paddingRecyclerViewTopBottom*4 else paddingRecyclerViewTopBottom*6)
        // Pager sections run edge to edge with no side padding, while other lists get 12 dp on
        // each side.
        val paddingSide = if (item.viewPager) 0 else paddingRecyclerViewSide
        braleliaRecyclerView.setPadding(paddingSide, 0, paddingSide, paddingTopBottom)
    }

    private fun setScrollToLoadMoreType(loadMoreType: String) {
        scrollToLoadMoreType = loadMoreType
    }

    private fun setViewPagerBehaviourIfNeeded(item: SectionListUiEntity) {
        val indicator = indicator
        // The indicator and start-gravity snapping apply only to horizontal pager sections with at
        // least two items; with one item, or with any other orientation, the indicator is hidden.
        if (item.orientation == 1 && item.viewPager && item.list.size > 1) {
            indicator.show()
            GravitySnapHelper(Gravity.START).apply {
                attachToRecyclerView(braleliaRecyclerView)
            }
            indicator.attachToRecyclerView(braleliaRecyclerView)
        } else {
            indicator.hide()
        }
    }

    override fun bindChildWithListener(item: SectionListUiEntity) {
        seeAllBtn.setOnClickListener { view -> onSeeAllClick(item, view) }
        titleTv.setOnClickListener { view -> onTitleClick(item, view) }
    }

    /**
     * Every step runs on each full bind, so a recycled holder is reset from the new item,
     * including hiding the indicator and replacing the decoration.
     */
    override fun bindView(item: SectionListUiEntity) {
        bindHeader(item)
        braleliaRecyclerView.apply {
            setRecyclerViewPadding(item)
            setLayoutManager(item.orientation)
            setViewPagerBehaviourIfNeeded(item)
            setScrollToLoadMoreType(item.scrollToLoadMoreType)
            addDecoration(item)
            submitList(item.list)
        }
    }

    override fun bindViewPayloads(item: SectionListUiEntity, diffSet: Set<String>) {
        // Base payload handling runs first; any key not matched below is ignored.
        super.bindViewPayloads(item, diffSet)
        // VIEW_MORE_CHANGED rebinds the whole header because see-all visibility depends on
        // viewMore. LIST_CHANGED also rechecks the pager, since the item count may cross the
        // two-item threshold.
        diffSet.forEach { payloadTodo ->
            when (payloadTodo) {
                "TITLE_CHANGED" -> titleTv showOrHide item.title
                "SUBTITLE_CHANGED" -> subtitleTv showOrHide item.subtitle
                "VIEW_MORE_CHANGED" -> bindHeader(item)
                "LIST_CHANGED" -> {
                    braleliaRecyclerView.apply {
                        setViewPagerBehaviourIfNeeded(item)
                        submitList(item.list)
                    }
                }
            }
        }
    }

    /**
     * Posts nothing when viewMore is blank, so a click never sends an empty navigation target; the
     * event carries the target and the section title.
     */
    private fun onSeeAllClick(item: SectionListUiEntity, view: View) {
        if (item.viewMore.isNotBlank()) {
            val seeAllData = ItemAction.NavigateToSeeAll(
                item.viewMore,
                item.title
            )
            EventBus.getDefault().post(seeAllData)
        }
    }

    /**
     * Behaves the same as onSeeAllClick, so tapping the title also opens see-all when a target
     * exists.
     */
    private fun onTitleClick(item: SectionListUiEntity, view: View) {
        if (item.viewMore.isNotBlank()) {
            val seeAllData = ItemAction.NavigateToSeeAll(
                item.viewMore,
                item.title
            )
            EventBus.getDefault().post(seeAllData)
        }
    }
}
