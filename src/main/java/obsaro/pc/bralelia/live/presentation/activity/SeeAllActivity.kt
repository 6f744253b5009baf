/*
 * Shows one list screen picked from the type extra of the launching intent. The type and title are
 * read lazily from the extras and passed to the chosen fragment under the same keys. onCreate
 * picks ConnectionsFragment for any type in Connections.connectionTypes, FollowUsersFragment for
 * "BROADCASTERS_USERS" and SeeAllFragment for everything else, then opens it through Navigator.
 * The analytics label is derived from the same type.
 */
package obsaro.pc.bralelia.live.presentation.activity

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.connections.data.Connections
import obsaro.pc.bralelia.connections.presentation.ConnectionsFragment
import obsaro.pc.bralelia.connections.presentation.FollowUsersFragment
import obsaro.pc.bralelia.live.presentation.fragment.SeeAllFragment

class SeeAllActivity : BaseActivityKt() {

    companion object {
        const val EXTRA_TYPE = "EXTRA_TYPE"
        const val EXTRA_TITLE = "EXTRA_TITLE"
    }

    /**
     * The type maps to a label: "FOLLOWED_USERS" gives "followedSeeAll", "BROADCASTERS_USERS"
     * gives "followedAddMore", and any other value, including an empty one, gives "seeAll".
     */
    override val analyticsSource: String by lazy {
        if (type == "FOLLOWED_USERS") "followedSeeAll"
        else if (type == "BROADCASTERS_USERS") "followedAddMore"
        else "seeAll"
    }

    private val type: String by lazy {
        // A missing extra falls back to String.empty(). A non-null extra that is not a String
        // makes the cast throw.
        intent?.extras?.get(EXTRA_TYPE) as String? ?: String.empty()
    }
    private val title: String by lazy {
        intent?.extras?.get(EXTRA_TITLE) as String? ?: String.empty()
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        Log.d("toktok", "See All Activity")
        var container: Fragment = SeeAllFragment().apply {
            arguments = bundleOf(EXTRA_TYPE to type,
                    EXTRA_TITLE to title)

        }

        // The connection types are checked first, so a type that is in connectionTypes always gets
        // ConnectionsFragment, even if it equals "BROADCASTERS_USERS".
        if (type in Connections.connectionTypes) {
            container = ConnectionsFragment().apply {
                arguments = bundleOf(EXTRA_TYPE to type,
                        EXTRA_TITLE to title)
            }

        } else if (type == "BROADCASTERS_USERS") {
            container = FollowUsersFragment().apply {
                arguments = bundleOf(EXTRA_TYPE to type,
                        EXTRA_TITLE to title)
            }
        }

        Navigator.openFragment(this, container, true, false, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // If a fragment tagged "SeeAllFragment" is present on resume, a new SeeAllFragment with
        // the same type and title is opened with no saved state.
        if (supportFragmentManager.findFragmentByTag("SeeAllFragment") != null) {
            Navigator.openFragment(this, SeeAllFragment().apply {
                arguments = bundleOf(EXTRA_TYPE to type,
                        EXTRA_TITLE to title)
            }, true, false, null)
        }
    }
}
