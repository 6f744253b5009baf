/*
 * Hosts the broadcasts list screen. It places a MainBroadcastsFragment on first creation and
 * defers menu setup and command handling to BaseStateActivity.
 */
package obsaro.pc.bralelia.live.presentation.activity

import android.os.Bundle
import android.view.Menu
import androidx.core.os.bundleOf
import com.airbnb.deeplinkdispatch.DeepLink
import obsaro.pc.bralelia.base.presentation.activity.BaseStateActivity
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.live.presentation.fragment.MainBroadcastsFragment
import obsaro.pc.bralelia.live.presentation.viewmodel.MainBroadcastActivityViewModel

/**
 * Opened by the fixed deep link, which has no path parameters, so no extras are read.
 */
@DeepLink("bralelia://activity/mainbroadcasts")
class MainBroadcastsActivity :
    BaseStateActivity<MainBroadcastActivityViewModel.State, MainBroadcastActivityViewModel>(
        MainBroadcastActivityViewModel::class
    ) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment gets an empty argument bundle. It is built on every create but only used
        // when there is no saved state.
        val fragment = MainBroadcastsFragment().apply {
            arguments = bundleOf()
        }
        // Opened only on first creation; on recreation from saved state the system restores it.
        if (savedInstanceState == null) Navigator.openFragment(this, fragment, replace = true, addToBackStack = false, bundle = null)
    }

    /**
     * Adds nothing of its own, so any menu comes from the base class.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    //region BaseStateActivity Impl.
    override suspend fun onNewCommand(command: BaseSingleEventCommands) {
        // Handles no commands of its own, so every command from the view model goes to the base
        // class handling.
        super.onNewCommand(command)
    }
    //endregion
}
