/*
 * Binds a list section: a header with a title, a subtitle and a see-all button above a nested
 * BraleliaRecyclerView. The full bind sets, in order, the header, the padding, the layout manager,
 * optional snap-and-indicator pager behaviour, the item decoration and the submitted list. Payload
 * binds redo only the parts named by string keys. The title and see-all clicks both post
 * NavigateToSeeAll with viewMore and the title on the default EventBus. They post nothing when
 * viewMore is blank.
 */
package obsaro.pc.bralelia.common.presentation.viewholder

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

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
import obsaro.pc.bralelia.databinding.SectionListViewHolderBinding
import obsaro.pc.bralelia.utils.customviews.BraleliaRecyclerView

open class SectionListViewHolder(parent: View) :
BaseViewHolder<SectionListUiEntity>(parent) {
    private val binding = SectionListViewHolderBinding.bind(parent)

    /**
     * This is computed once, on first use, from the system display metrics rather than the view's
     * context, and the float is truncated by toInt. It serves as the base unit for bottom padding.
     */
    private val paddingRecyclerViewTopBottom by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
        ).toInt()
    }

    /**
     * Side padding is 12dp converted the same way and applied to both left and right unless the
     * section is a view pager.
     */
    private val paddingRecyclerViewSide: Int by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
        ).toInt()
    }

    val braleliaRecyclerView: BraleliaRecyclerView = binding.recyclerView
    private val subtitleTv = binding.subtitleTv
    private val titleTv = binding.titleTv
    private val seeAllBtn = binding.seeAllBtn
    private val indicator = binding.viewPagerIndicator

    /**
     * This is overwritten on every full bind with the item's value and is not touched by payload
     * binds.
     */
    private var scrollToLoadMoreType = ""

    private fun addDecoration(item: SectionListUiEntity) {
        braleliaRecyclerView.run {
            // Clearing first matters because the holder is recycled. Without it, each bind would
            // stack another decorator, and item offsets would keep growing.
            clearDecorations()
            addItemDecoration(
                if (item.orientation == 1)
                    BraleliaLinearHorizontalDecorator()
                else
                    BraleliaGridInnerDecorator()
            )
        }
    }

    private fun bindHeader(item: SectionListUiEntity) {
// Set titles
        titleTv.showOrHide(item.title)
        subtitleTv.showOrHide(item.subtitle)

// See all button
        val seeAll = item.viewMore.isNotBlank()
        seeAllBtn.showOrHide(seeAll)
    }

    private fun makeScrollable(item: SectionListUiEntity) {
// Scrollable
        if (item.scrollToLoadMore) {
            braleliaRecyclerView.run {
                setScrollContainer(true)
                isVerticalScrollBarEnabled = true
                isHorizontalScrollBarEnabled = false
            }
        }
    }

    private fun setRecyclerViewPadding(item: SectionListUiEntity) {
// Padding
        val padTopBottom =
            paddingRecyclerViewTopBottom * if (item.shape == "normal") 4 else 6
        val padSide = if (item.viewPager) 0 else paddingRecyclerViewSide
        braleliaRecyclerView.setPadding(
            padSide, 0, padSide, padTopBottom
        )
    }

    private fun setScrollToLoadMoreType(loadMoreType: String) {
// Set scroll to load more type
        scrollToLoadMoreType = loadMoreType
    }

    private fun setViewPagerBehaviourIfNeeded(item: SectionListUiEntity) {
// Viewpager
        if (item.orientation == 1 && item.viewPager && item.list.size > 1) {
            indicator.show()
            // Each call that passes the check creates and attaches a new start-gravity snap
            // helper, so items snap to the leading edge after a fling.
            GravitySnapHelper(Gravity.START).run {
                attachToRecyclerView(braleliaRecyclerView)
            }
            indicator.attachToRecyclerView(braleliaRecyclerView)
        } else {
            indicator.hide()
        }
    }

/**
 * Bind with listener
 */
override fun bindChildWithListener(item: SectionListUiEntity) {
// See all button
seeAllBtn.setOnClickListener { onSeeAllClicked(item) }

// A title click behaves exactly like a see-all click, including doing nothing when viewMore is
// blank.
titleTv.setOnClickListener { onTitleClicked(item) }
}

    /**
     * Regular bind
     */
    override fun bindView(item: SectionListUiEntity) {
        // Header
        bindHeader(item)
        // Padding
        setRecyclerViewPadding(item)
        // Layout manager
        braleliaRecyclerView.setLayoutManager(item.orientation)
        // Viewpager
        setViewPagerBehaviourIfNeeded(item)
        // Scroll to load more type
        setScrollToLoadMoreType(item.scrollToLoadMoreType)
        // Decorator
        addDecoration(item)
        // List
        braleliaRecyclerView.submitList(item.list)
    }

    /**
     * Each key is handled on its own, so several keys in one set each run their branch.
     * "VIEW_MORE_CHANGED" rebinds the whole header, titles included. "LIST_CHANGED" re-checks
     * pager behaviour, because the item count may cross the more-than-one threshold, but it does
     * not reapply padding, decoration or layout manager.
     */
    override fun bindViewPayloads(item: SectionListUiEntity, diffSet: Set<String>) {
        super.bindViewPayloads(item, diffSet)
        diffSet.forEach {
            when (it) {
                "TITLE_CHANGED" -> titleTv.showOrHide(item.title)
                "SUBTITLE_CHANGED" -> subtitleTv.showOrHide(item.subtitle)
                "VIEW_MORE_CHANGED" -> bindHeader(item)
                "LIST_CHANGED" -> {
                    setViewPagerBehaviourIfNeeded(item)
                    braleliaRecyclerView.submitList(item.list)
                }
            }
        }
    }

    /**
     * These handlers hold no reference to the holder. They act on the item captured by the click
     * lambdas, which is the one from the most recent bindChildWithListener call.
     */
    companion object {
        private fun onSeeAllClicked(item: SectionListUiEntity) {
            // Receivers subscribed to the default EventBus get viewMore and the title and handle
            // the navigation. If nothing is subscribed, the post has no effect here.
            if (item.viewMore.isNotBlank()) EventBus.getDefault().post(
                ItemAction.NavigateToSeeAll(
                    item.viewMore, item.title
                )
            )
        }

        private fun onTitleClicked(item: SectionListUiEntity) {
            if (item.viewMore.isNotBlank()) EventBus.getDefault().post(
                ItemAction.NavigateToSeeAll(
                    item.viewMore, item.title
                )
            )
        }
    }
}
