/*
 * Opens the become-expert screen: on creation it hands Navigator a new
 * OfferPaidConsultationFragment, the flags and the saved state, so the fragment supplies this
 * activity's content.
 */
package obsaro.pc.bralelia.userinfo.presentation

import android.os.Bundle
import androidx.core.os.bundleOf
import com.airbnb.deeplinkdispatch.DeepLink
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.login.presentation.fragment.OfferPaidConsultationFragment

@DeepLink("bralelia://activity/become-expert")
class AddUserInfoActivity : BaseActivityKt() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Navigator.openFragment(
            this,
            OfferPaidConsultationFragment::class.java.newInstance().apply {
                // bundleOf() with no pairs gives the fragment empty but non-null arguments.
                arguments = bundleOf()
            },
            true,
            false,
            savedInstanceState
        )
    }
}
