/*
 * Hosts ConvertBraleliaCoinsFragment, created with an empty arguments bundle, and opens it through
 * Navigator along with savedInstanceState.
 */
package obsaro.pc.bralelia.finances.presentation.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.finances.presentation.fragment.ConvertBraleliaCoinsFragment

class ConvertBraleliaCoinsActivity : BaseActivityKt() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = ConvertBraleliaCoinsFragment::class.java.newInstance().apply {
            // Nothing is forwarded from the intent, so the fragment gets no launch data.
            arguments = bundleOf()
        }
        Navigator.openFragment(this, fragment, true, false, bundle = savedInstanceState)
    }
}
