/*
 * Swaps in a preference screen through Navigator.openFragment. The view model holds no state, so
 * each call only forwards the fragment and the possibly null activity.
 */
package obsaro.pc.bralelia.settings.presentation.viewmodel

import androidx.fragment.app.FragmentActivity
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseViewModel
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.settings.presentation.fragment.PreferenceFragment

class SettingsMainViewModel: BaseViewModel() {

    fun switchFragment(fragment: PreferenceFragment, activity: FragmentActivity?) {
        Navigator.openFragment(activity, fragment, false, true, null)
    }
}
