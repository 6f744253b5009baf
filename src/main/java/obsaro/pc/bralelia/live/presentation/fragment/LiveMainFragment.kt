/*
 * Paginated live list driven by LiveMainFragmentViewModel, which also controls the add-broadcast
 * floating button that MainActivity owns. The button is looked up lazily in the host activity. If
 * the host is not MainActivity or has no such view, the reference is null and every button call is
 * skipped. The view model toggles the button's visibility through ShowHideFab commands, and
 * tapping it follows an in-app deep link.
 */
package obsaro.pc.bralelia.live.presentation.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.live.presentation.viewmodel.LiveMainFragmentViewModel
import obsaro.pc.bralelia.main.activities.MainActivity

class LiveMainFragment
    : BaseRefreshListFragment<LiveMainFragmentViewModel.LiveMainFragmentState, LiveMainFragmentViewModel>(LiveMainFragmentViewModel::class) {


    // Resolved on first access and then cached. It is first used in onViewCreated, when the
    // fragment is attached.
    private val addBroadcastBtn: FloatingActionButton? by lazy {
        (activity as? MainActivity)?.findViewById<FloatingActionButton>(R.id.addBroadcastBtn)
    }

    override fun supportPagination(): Boolean {
        return true
    }

    override fun addRecyclerViewBottomPadding(): Int {
        return 0
    }


    override suspend fun onNewCommand(data: BaseSingleEventCommands) {
        super.onNewCommand(data)

        when (data) {
            is LiveMainFragmentViewModel.Commands.ShowHideFab -> {
                // The button's visibility follows the show flag of the command. Nothing happens
                // when the button was not found.
                addBroadcastBtn?.let { it.showOrHide(data.show) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adding click listener to the add button
        addBroadcastBtn?.setOnClickListener {
            // Opens the main broadcasts screen through the app's own deep link scheme and not
            // through a direct activity call.
            Navigator.navigateDeepLink(activity, "bralelia://activity/mainbroadcasts")
        }

        Log.d("toktok", "Live Main Created")

    }
}
