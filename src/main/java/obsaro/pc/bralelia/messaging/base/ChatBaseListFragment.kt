package obsaro.pc.bralelia.messaging.base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.messaging.presentation.adapter.ChatAdapter
import kotlin.reflect.KClass

/**
 * A chat screen whose content is one list of ChatBaseUiView rows. Scrolling to the end the list
 * grows from (the top when reversedLoadMore) asks the view model for more.
 */
abstract class ChatBaseListFragment<State : Any, ViewModelClass : ChatBaseViewModel<State, *, *>>(
    clazz: KClass<ViewModelClass>
) : ChatBaseFragment<State, ViewModelClass>(clazz) {

    val mAdapter = ChatAdapter()
    var mRecyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * True when older rows are loaded above the first one, as in a conversation.
     */
    open val reversedLoadMore: Boolean = false

    open val supportSwipeToRefresh: Boolean = true

    open fun onUiViewsChanged(newList: List<ChatBaseUiView>) {
        mAdapter.submitList(newList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            addOnScrollListener(loadMoreListener)
        }
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.apply {
            isEnabled = supportSwipeToRefresh
            setOnRefreshListener { onSwipeRefresh(this@ChatBaseListFragment) }
        }
        observe(mViewModel.getUiViewsLiveData(), ::onUiViewsChanged)
    }

    override suspend fun onStateChanged(chatBaseState: ChatBaseState<State>) {
        super.onStateChanged(chatBaseState)
        swipeRefreshLayout?.isRefreshing = supportSwipeToRefresh && chatBaseState.isRefreshing
    }

    override fun onDestroyView() {
        mRecyclerView?.removeOnScrollListener(loadMoreListener)
        mRecyclerView = null
        swipeRefreshLayout = null
        super.onDestroyView()
    }

    private val loadMoreListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only a scroll towards the growing end counts, and never while a page is loading.
            val towardsEnd = if (reversedLoadMore) dy < 0 else dy > 0
            val atEnd = !recyclerView.canScrollVertically(if (reversedLoadMore) -1 else 1)
            if (towardsEnd && atEnd && !mViewModel.baseState.isLoadingMore) {
                mViewModel.loadMoreData()
            }
        }
    }

    companion object {
        @JvmStatic
        fun onSwipeRefresh(fragment: ChatBaseListFragment<*, *>) {
            fragment.mViewModel.fetchData(refreshing = true)
        }
    }
}
