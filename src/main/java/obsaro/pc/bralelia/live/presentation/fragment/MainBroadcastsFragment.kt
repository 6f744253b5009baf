/*
 * Shows a refreshable, non-paginated list of broadcasts under its own toolbar. A create-broadcast
 * action posted on the event bus goes to the view model. The view model answers through one-shot
 * commands. These either open the post-broadcast screen or show a dialog that leads to the details
 * of an upcoming broadcast. Pressing back closes the whole host activity.
 */
package obsaro.pc.bralelia.live.presentation.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import org.jetbrains.anko.noButton
import org.jetbrains.anko.yesButton
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.live.presentation.viewmodel.MainBroadcastsFragmentViewModel

class MainBroadcastsFragment : BaseRefreshListFragment<MainBroadcastsFragmentViewModel.MainBroadcastsFragmentState, MainBroadcastsFragmentViewModel>(MainBroadcastsFragmentViewModel::class) {

    @Subscribe
    fun onItemActionClick(itemAction: ItemAction) {
        // Clicks that arrive while the view model is loading are dropped, so a second create
        // request cannot start mid-load. Any other ItemAction type is ignored.
        if (!mViewModel.isLoading && itemAction is ItemAction.CreateBroadcast) {
            mViewModel.onAddBroadcastFabClicked(itemAction.prerecorded)
        }
    }

    private fun showEditBroadcastDialog(id: String) {
        activity?.apply {
            // The dialog is built only while the fragment has an activity. Yes opens the details
            // screen for the given upcoming broadcast id with source "main", and no just dismisses
            // the dialog.
            alert(Appcompat, R.string.post_broadcast_dialog_error_title) {
                yesButton {
                    Navigator.openBroadcastDetailsActivity(this@MainBroadcastsFragment.activity, id, "main")
                }
                noButton {}
            }.show()
        }
    }

    override suspend fun onNewCommand(command: BaseSingleEventCommands) {
        // The base class handles the command first. Commands matching neither branch below then
        // pass through with no further effect.
        super.onNewCommand(command)
        when (command) {
            is MainBroadcastsFragmentViewModel.Commands.OpenPostBroadcast -> Navigator.openPostBroadcast(activity, command.info, "main")
            is MainBroadcastsFragmentViewModel.Commands.ShowEditBroadcastDialog -> showEditBroadcastDialog(command.upcomingBroadcastId)
        }
    }

    override fun titleRes() = R.string.profile_videocasts
    override fun addRecyclerViewBottomPadding() = 0
    override fun supportPagination() = false
    override fun useFragmentToolbar() = true

    override fun backPressed(): Boolean {
        // The host activity is finished directly instead of the fragment being popped.
        activity?.finish()
        //not to consumed the event
        return false
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("toktok","Live Main Created")
    }
}
