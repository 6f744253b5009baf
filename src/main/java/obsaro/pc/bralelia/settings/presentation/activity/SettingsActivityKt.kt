/*
 * Hosts the main settings screen and is registered as a deep link target: onCreate sets the action
 * bar title and opens SettingsMainFragment through Navigator.
 */
package obsaro.pc.bralelia.settings.presentation.activity

import android.os.Bundle
import com.airbnb.deeplinkdispatch.DeepLink
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.settings.presentation.fragment.SettingsMainFragment

@DeepLink("bralelia://activity/settings")
class SettingsActivityKt : BaseActivityKt() {

	override fun backPressed(): Boolean {
		// Restores the title before delegating, so back navigation shows the settings label again.
		supportActionBar?.title = getString(R.string.settings)
		return super.backPressed()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		supportActionBar?.title = getString(R.string.settings)
		Navigator.openFragment(
			this,
			SettingsMainFragment(),
			true,
			false,
			savedInstanceState)
	}
}
