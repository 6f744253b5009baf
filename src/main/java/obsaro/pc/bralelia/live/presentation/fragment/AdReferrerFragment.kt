/*
 * Refreshable list screen driven by AdReferrerFragmentViewModel through BaseRefreshListFragment.
 * It has no pagination and uses its own toolbar with an empty title. Clicks arrive as EventBus
 * ItemAction events, and only CreateBroadcast is forwarded to the view model. The view model
 * replies through onNewCommand, either to open the post-broadcast screen or to offer, in a yes/no
 * dialog, to open the details of an upcoming broadcast.
 */
package obsaro.pc.bralelia.live.presentation.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.live.presentation.viewmodel.AdReferrerFragmentViewModel

class AdReferrerFragment : BaseRefreshListFragment<AdReferrerFragmentViewModel.MainBroadcastsFragmentState,
        AdReferrerFragmentViewModel>(AdReferrerFragmentViewModel::class) {


    override fun backPressed(): Boolean {

        // Finishes the host activity. If the fragment has no activity, nothing happens.
        activity?.let { it.finish() }
        return false
    }

    override fun supportPagination(): Boolean {
        return false
    }

    override fun addRecyclerViewBottomPadding() = 3

    override fun useFragmentToolbar(): Boolean {
        return true
    }

    override fun titleRes(): Int {
        return R.string.empty_string
    }

    /**
     * Receives ItemAction events posted on EventBus. Only CreateBroadcast is acted on, and its
     * prerecorded flag is passed through unchanged.
     */
    @Subscribe
    fun onItemActionClick(itemAction: ItemAction) {
        // A click that comes in while the view model is loading is dropped, not queued.
        if (mViewModel.isLoading) return
        when (itemAction) {
            is ItemAction.CreateBroadcast -> {
                mViewModel.onAddBroadcastFabClicked(itemAction.prerecorded)
            }
            else -> Unit
        }
    }

    override suspend fun onNewCommand(data: BaseSingleEventCommands) {
        // The base handling runs first. Command types not matched below are ignored here.
        super.onNewCommand(data)

        when (data) {
            is AdReferrerFragmentViewModel.Commands.OpenPostBroadcast -> {
                Navigator.openPostBroadcast(activity, data.info, "main")
            }
            is AdReferrerFragmentViewModel.Commands.ShowEditBroadcastDialog -> {
                showEditBroadcastDialog(data.upcomingBroadcastId)
            }
        }
    }

    private fun showEditBroadcastDialog(broadcastId: String) {
        // When the fragment is detached and activity is null, no dialog is shown.
        activity?.apply {
            alert(Appcompat, R.string.post_broadcast_dialog_error_title) {
                // The yes button opens the broadcast details for the id that came with the
                // command, with "main" as its source.
                positiveButton(android.R.string.yes) { _ ->
                    Navigator.openBroadcastDetailsActivity(this@AdReferrerFragment.activity, broadcastId, "main")
                }
                // The no button takes no action.
                negativeButton(android.R.string.no) { _ ->

                }
            }.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        super.onViewCreated(view, savedInstanceState)

        Log.d("toktok", "Live Main Created")

    }

}
