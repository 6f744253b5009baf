/*
 * Shows a refreshable list backed by SeeAllViewModel, whose dynamic parameters carry the type
 * passed in the fragment arguments.
 */
package obsaro.pc.bralelia.live.presentation.fragment

import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.live.presentation.viewmodel.SeeAllViewModel
import obsaro.pc.bralelia.network.None

class SeeAllFragment: BaseRefreshListFragment<None, SeeAllViewModel>(SeeAllViewModel::class) {

    /**
     * Read once on first use from EXTRA_TYPE, falling back to String.empty() when the argument is
     * absent.
     */
    private val type: String by lazy {
        (arguments?.get("EXTRA_TYPE") ?: String.empty()) as String
    }

    override fun getViewModelDynamicParams(): Array<Any> = arrayOf(type)
}
