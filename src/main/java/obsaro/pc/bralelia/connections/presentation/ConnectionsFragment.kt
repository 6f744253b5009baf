/*
 * Shows one connection list chosen by the EXTRA_TYPE argument, with FOLLOWED_USERS as the default;
 * that type goes to the view model, whose type then serves as the tag.
 */
package obsaro.pc.bralelia.connections.presentation

import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.network.None

class ConnectionsFragment : BaseRefreshListFragment<None, ConnectionsViewModel>(ConnectionsViewModel::class) {

    private val type: String by lazy { (arguments?.get("EXTRA_TYPE") ?: "FOLLOWED_USERS") as String }

    override fun getmTag() = mViewModel.type

    override fun getViewModelDynamicParams(): Array<String> = arrayOf(type)
}
