/*
 * Hosts the phone number change screen: onCreate hands a new ChangePhoneNumberFragment to
 * Navigator together with the saved instance state, and the activity turns off toolbar elevation.
 */
package obsaro.pc.bralelia.settings.presentation.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.settings.presentation.fragment.ChangePhoneNumberFragment

class ChangePhoneNumberActivity : BaseActivityKt() {

    companion object {
        const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Navigator.openFragment(
            this,
            ChangePhoneNumberFragment::class.java.newInstance().apply {
                arguments = bundleOf()
            },
            false,
            false,
            savedInstanceState
        )
    }

    override fun supportElevationToolbar(): Boolean = false

    /**
     * Plain holder that carries an auth token string.
     */
    class ChangePhoneNumberAuthTokenSuccessful(val authToken: String)
}
