/*
 * Hosts the finances screen, which can be reached by deep link, and supplies its layout and
 * toolbar title. On creation it hands a new FinancesFragment with an empty argument bundle to
 * Navigator.openFragment.
 */
package obsaro.pc.bralelia.finances.presentation.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import com.airbnb.deeplinkdispatch.DeepLink
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.finances.presentation.fragment.FinancesFragment

/**
 * The path ends in a literal 0 and has no placeholder, so this deep link puts no parameters into
 * the intent.
 */
@DeepLink("bralelia://activity/finances/0")
class FinancesActivity: BaseActivityKt() {

    override fun getLayoutId(): Int = R.layout.activity_finances

    override fun titleRes(): Int = R.string.finances

    /**
     * This override only delegates, so the back-stack behaviour is the base class's.
     */
    override fun onBackStackChanged() {
        super.onBackStackChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Navigator.openFragment(this,
            FinancesFragment::class.java.newInstance().apply {
                arguments = bundleOf()
            }, true, false, savedInstanceState)
    }

}
