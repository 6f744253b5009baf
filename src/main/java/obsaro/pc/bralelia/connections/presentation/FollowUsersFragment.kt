/*
 * Shows a FollowUsersViewModel list whose type comes from the EXTRA_TYPE argument, falling back to
 * BROADCASTERS_USERS, and reaches the view model as its dynamic parameter.
 */
package obsaro.pc.bralelia.connections.presentation

import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.network.None

class FollowUsersFragment : BaseRefreshListFragment<None, FollowUsersViewModel>(FollowUsersViewModel::class) {

    private val type: String by lazy { (arguments?.get("EXTRA_TYPE") ?: "BROADCASTERS_USERS") as String }

    override fun getViewModelDynamicParams(): Array<out Any> = arrayOf(type)
}
