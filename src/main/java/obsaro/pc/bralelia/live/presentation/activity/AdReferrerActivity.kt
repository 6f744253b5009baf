/*
 * Registers a deep-link entry screen that hosts a single AdReferrerFragment, with screen state and
 * one-off commands handled by the base activity through AdReferrerActivityViewModel.
 */
package obsaro.pc.bralelia.live.presentation.activity

import android.os.Bundle
import android.view.Menu
import androidx.core.os.bundleOf
import com.airbnb.deeplinkdispatch.DeepLink
import obsaro.pc.bralelia.base.presentation.activity.BaseStateActivity
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.live.presentation.fragment.AdReferrerFragment
import obsaro.pc.bralelia.live.presentation.viewmodel.AdReferrerActivityViewModel

/**
 * DeepLinkDispatch routes this URI to the activity; the pattern has no placeholders, so no path
 * values reach it.
 */
@DeepLink("bralelia://activity/adreferrer")
class AdReferrerActivity :
    BaseStateActivity<AdReferrerActivityViewModel.State, AdReferrerActivityViewModel>(AdReferrerActivityViewModel::class) {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is opened only on first creation; on recreation from saved state
        // the system restores the existing fragment.
        if (savedInstanceState == null) Navigator.openFragment(
                this,
                AdReferrerFragment::class.java.newInstance().apply {
                    // The fragment gets an empty arguments bundle, so it receives nothing from the
                    // deep link.
                    arguments = bundleOf()
                },
                false,
                true,
                null
        )
    }





    /**
     * Defers wholly to the base class, so any menu comes from there.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }



    /**
     * Commands get only the base handling; this screen acts on no command of its own.
     */
    override suspend fun onNewCommand(it: BaseSingleEventCommands) {
        super.onNewCommand(it)
    }
}
