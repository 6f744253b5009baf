/*
 * Hosts the login screen, reachable through a deep link. It turns off toolbar elevation and the
 * home-up button, then places a LoginFragment that gets the launching intent's extras as its
 * arguments.
 */
package obsaro.pc.bralelia.login.presentation.activity

import android.os.Bundle
import android.util.Log
import com.airbnb.deeplinkdispatch.DeepLink
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.login.presentation.fragment.LoginFragment

@DeepLink("bralelia://activity/login")
class LoginActivity: BaseActivityKt() {

    override fun supportElevationToolbar(): Boolean = false

    override fun shouldDisplayHomeUp(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are read here only for the debug log. They still reach the fragment inside
        // the extras bundle passed on below.
        val referredBy = intent.extras?.get("EXTRA_REFERRED_BY")
        val broadcastId = intent.extras?.get("EXTRA_BROADCAST_ID")
        Log.d("toktok:", "Login Activity OnCreate referredBy $referredBy broadcastId $broadcastId")
        // Keys such as EXTRA_REFERRED_BY and EXTRA_BROADCAST_ID stay readable to the fragment;
        // when the intent has no extras, the arguments are null.
        val fragment = LoginFragment().apply { arguments = this@LoginActivity.intent.extras }
        Navigator.openFragment(
            this,
            fragment,
            false,
            false,
            savedInstanceState
        )
    }
}
