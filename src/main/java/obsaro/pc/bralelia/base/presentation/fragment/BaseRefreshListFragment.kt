/*
 * Abstract base fragment that shows a refreshable, paginated list backed by a view model of the
 * given class, resolved through Koin. Once the view exists, it hooks the swipe-to-refresh layout
 * to fetchData(true) and observes the view model's state and command LiveData. Each emission is
 * wrapped in a SingleOnStartExecutionObserver added to the lifecycle, which launches a coroutine
 * on the lifecycle scope. State emissions push the result list to the recycler, set the refresh
 * and progress indicators, then call the onStateChanged hook. Pause, resume and load-more requests
 * are forwarded to the view model.
 */
package obsaro.pc.bralelia.base.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.model.BaseRefreshableListFragmentState
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.base.presentation.viewmodel.blockUnblock
import obsaro.pc.bralelia.base.presentation.viewmodel.followUnfollow
import obsaro.pc.bralelia.common.presentation.extensions.SingleOnStartExecutionObserver
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent
import obsaro.pc.bralelia.profile.presentation.ProfileViewModel

abstract class BaseRefreshListFragment<State : Any, ViewModelClass : BaseRefreshListFragmentViewModel<State, *, *>>
	constructor(clazz: KClass<ViewModelClass>) : BaseListFragment() {
	
	override fun getLayoutId() = R.layout.refresh_fragment
	
	var swipeRefreshLayout: SwipeRefreshLayout? = null
	open fun supportSwipeToRefresh() = true
	/**
	 * The view model is resolved lazily on first access, with the subclass's dynamic params spread
	 * into Koin's parametersOf, so those params must be ready by then.
	 */
	val mViewModel by lazy { getViewModel(clazz) { parametersOf(*getViewModelDynamicParams()) } }
	open fun getViewModelDynamicParams(): Array<out Any?> = emptyArray()
	
	override fun onLoadMore() = mViewModel.loadMore(mRecyclerView.getItemCountWithoutLoader())
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// This must run here rather than earlier, because initSwipeToRefresh looks the layout up
		// through view.
		initSwipeToRefresh()
		observe(mViewModel.stateLiveData, this::onNewState)
		observe(mViewModel.commandsLiveData, this::onNewCommand)
	}
	
	private fun onNewCommand(event: SingleEvent<BaseSingleEventCommands>?) {
		this.lifecycle.addObserver(SingleOnStartExecutionObserver {
			this.lifecycleScope.launch {
				// An event already handled yields null, so the launch returns without acting.
				val command = event?.getContentIfNotHandled() ?: return@launch
				// ShowSnackbar is handled here, and only while a view exists; any other command
				// goes to the open suspend overload.
				when (command) {
					is BaseSingleEventCommands.ShowSnackbar -> Snackbar.make(view ?: return@launch, command.res, Snackbar.LENGTH_SHORT).show()
					else -> onNewCommand(command)
				}
			}
		})
	}
	
	private fun initSwipeToRefresh() {
		swipeRefreshLayout = view?.findViewById(R.id.swipeRefreshLayout)
		swipeRefreshLayout?.let {
			// With no swipeRefreshLayout in the view, nothing is set; otherwise enabled follows
			// supportSwipeToRefresh.
			if (supportSwipeToRefresh()) {
				it.isEnabled = true
				it.setOnRefreshListener {
					mViewModel.fetchData(true)
				}
			} else it.isEnabled = false
		}
	}
	
	/**
	 * Subscribed through EventBus; only FollowUnfollow and BlockUnblock actions reach the view
	 * model, and any other action is ignored.
	 */
	@Subscribe
	open fun onItemAction(itemAction: ItemAction) {
		if (itemAction is ItemAction.FollowUnfollow) {
			mViewModel.followUnfollow(itemAction.doubleStateItemUiEntity, getmTag(), customAnalyticsSource)
		} else if (itemAction is ItemAction.BlockUnblock) {
			mViewModel.blockUnblock(itemAction.doubleStateItemUiEntity, getmTag())
		}
	}
	
	open suspend fun onStateChanged(baseState: BaseRefreshableListFragmentState<State>) {
		//Override me
	}
	
	open suspend fun onNewCommand(it: BaseSingleEventCommands) {
		// By default only these two ProfileViewModel commands act; subclasses override this to
		// handle more.
		when (it) {
			is ProfileViewModel.Command.OpenVerificationActivity -> Navigator.openVerification(this, analyticsSource = "profile", requestCode = 1223)
			is ProfileViewModel.Command.OpenProfile -> Navigator.openUser(activity, "users", userId = it.userId, analyticsSource = "profile")
		}
	}
	
	private fun onNewState(state: BaseRefreshableListFragmentState<State>) {
		this.lifecycle.addObserver(SingleOnStartExecutionObserver {
			lifecycleScope.launch {
				val list = state.resultList.state
				swipeRefreshLayout?.isRefreshing = state.isRefreshing
				mRecyclerView.submitList(list)
				if (state.progressDialogVisible) progressDialog.show()
				else progressDialog.dismiss()
				// loadingMoreDone is called only once the state reports no load-more in progress.
				if (!state.isLoadingMore) loadingMoreDone()
				// The subclass hook runs after the list has been submitted and the indicators are
				// updated.
				onStateChanged(state)
				toggleToolbarScrollBehavior()
			}
		})
	}
	
	override fun onPause() {
		super.onPause()
		mViewModel.onPause()
	}
	
	override fun onResume() {
		super.onResume()
		mViewModel.onResume()
	}
}
