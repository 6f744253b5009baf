/*
 * Opens the user-info update screen: whether it is reached through the updateUserInfo deep link or
 * a normal intent, onCreate hands Navigator a new UpdateUserInfoFragment, the flags and the saved
 * state.
 */
package obsaro.pc.bralelia.userinfo.presentation.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import com.airbnb.deeplinkdispatch.DeepLink
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.userinfo.presentation.viewmodel.UpdateUserInfoFragment

@DeepLink("bralelia://activity/updateUserInfo")
class UpdateUserInfoActivity : BaseActivityKt() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Navigator.openFragment(
            this,
            UpdateUserInfoFragment::class.java.newInstance().apply {
                // The fragment gets an empty, non-null argument bundle because no extras are
                // passed on.
                arguments = bundleOf()
            },
            true,
            false,
            savedInstanceState
        )
    }
}
