package obsaro.pc.bralelia.base.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.jetbrains.anko.bottomPadding
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.animator.NoDelaySlideInUpAnimator
import obsaro.pc.bralelia.common.presentation.decorators.BraleliaGridOuterDecorator
import obsaro.pc.bralelia.common.presentation.extensions.clearDecorations
import obsaro.pc.bralelia.common.presentation.helpers.InfiniteScrollListener
import obsaro.pc.bralelia.utils.customviews.BraleliaRecyclerView
import obsaro.pc.bralelia.verification.presentation.view.sequencelayout.toPx

abstract class BaseListFragment : BaseFragment() {

    lateinit var mRecyclerView: BraleliaRecyclerView

    /**
     * Touch listener that stops a settling scroll when the list is touched.
     */
    private val mOnItemTouchListener: RecyclerView.OnItemTouchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(recyclerView: RecyclerView, e: MotionEvent): Boolean {
            if (e.action == MotionEvent.ACTION_DOWN) {
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    recyclerView.stopScroll()
                }
            }
            // The down event is never consumed, so the touch still reaches the item under the
            // finger after the fling is halted.
            return false
        }

        override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(b: Boolean) {}
    }

    /**
     * Determine whether this fragment support pagination, will add scroll listener to
     * [mRecyclerView].
     */
    open fun supportPagination(): Boolean = true

    /**
     * This method will be executed if [supportPagination] is true and
     * list scroll pass pagination threshold
     */
    open fun onLoadMore() {}

    /**
     * Will be executed if this screen [supportSelection] is enabled and it's selected state
     * have changed.
     */
    open fun onSelectionChanged(identifier: String, isSelected: Boolean) {}

    /**
     * Should this screen (list) supports multiple selection.
     * Should explicitly override this method to enable selection.
     */
    open fun supportSelection(): Boolean = false

    /**
     * If set to true, selection state will be activated after first click.
     * @return True, for start selection after first click, false otherwise.
     */
    open fun startSelectionOnFirstClick(): Boolean = false

    /**
     * Indicate whether this fragment supports toolbar scroll behavior.
     * By default, toolbar scroll behavior is enabled if [supportToolbarScroll] is set to true.
     */
    open fun supportToolbarScroll(): Boolean = true

    /**
     * For adding additional padding to the bottom of the [mRecyclerView].
     * @return Value for padding in dp, excluding existing value.
     */
    open fun addRecyclerViewBottomPadding(): Int = 0

    open val itemAnimator: RecyclerView.ItemAnimator? = NoDelaySlideInUpAnimator()

    override fun getLayoutId() = R.layout.list_fragment

    private fun initRecyclerView(view: View) {
        mRecyclerView = view.findViewById(R.id.recyclerView)

        // Read the padding set by the layout first, so the extra value adds to it. For example, 8
        // dp at density 2.0 gives 16 px, plus 24 px existing makes 40 px.
        val paddingBottom = mRecyclerView.paddingBottom
        // Add extra bottom padding to recycler view
        mRecyclerView.bottomPadding = addRecyclerViewBottomPadding().toPx() + paddingBottom

        mRecyclerView.setGridLayoutManager()
        mRecyclerView.clearDecorations()
        mRecyclerView.addItemDecoration(BraleliaGridOuterDecorator())
        mRecyclerView.itemAnimator = itemAnimator
        mRecyclerView.supportSelection(startSelectionOnFirstClick(),
            supportSelection = supportSelection(),
            onSelectionChanged = { id, isSelected ->
                onSelectionChanged(id, isSelected)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bound = super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return (bound ?: inflater.inflate(getLayoutId(), container, false)).apply {
            initRecyclerView(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the removals in onPause, so each resume registers exactly one copy of each
        // listener.
        mRecyclerView.addOnItemTouchListener(mOnItemTouchListener)
        if (supportPagination()) {
            mRecyclerView.addOnScrollListener(infiniteScrollListener)
        }
    }

    override fun onPause() {
        super.onPause()
        mRecyclerView.removeOnItemTouchListener(mOnItemTouchListener)
        // Reading the lazy listener here builds it even when supportPagination is false, so the
        // layout manager cast applies to every subclass.
        mRecyclerView.removeOnScrollListener(infiniteScrollListener)
    }

    /**
     * Handle back-press event based on multiple-selection.
     */
    override fun backPressed(): Boolean {
        // With items selected, a back press only clears the selection and super.backPressed is not
        // called.
        return if (supportSelection() && mRecyclerView.isAnySelected()) {
            mRecyclerView.clearSelected()
            false
        } else {
            super.backPressed()
        }
    }

    /**
     * Built on first use and kept after that, so it holds whichever layout manager is set at that
     * moment. The cast throws unless that manager is a LinearLayoutManager or a subclass, and
     * mRecyclerView must already be set by onCreateView.
     */
    private val infiniteScrollListener: InfiniteScrollListener by lazy {
        val branchTabsLayoutManager = mRecyclerView.layoutManager as LinearLayoutManager
        InfiniteScrollListener(branchTabsLayoutManager,
            func = {
                onLoadMore()
            }
        )
    }

    /**
     * Indicate loading has finished and can start scroll listener.
     */
    fun loadingMoreDone() {
        // Touches the lazy listener, so this must not be called before onCreateView.
        infiniteScrollListener.loading = false
    }

    /**
     * If recycler view is scrollable and [supportToolbarScroll] enabled, toolbar
     * scroll behavior will be applied.
     */
    suspend fun toggleToolbarScrollBehavior() {
        withContext(Dispatchers.Main) {
            // Scrollability is checked 150 ms after the call, on the main thread because it reads
            // view state.
            delay(150)

            if (mRecyclerView.isScrollable() && supportToolbarScroll()) {
                enableToolbarScroll()
            } else {
                disableToolbarScroll()
            }
        }
    }
}
