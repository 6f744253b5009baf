/*
 * Hosts the notifications list screen. onCreate places a NotificationsFragment with an empty
 * argument bundle through Navigator. onResume and onPause keep
 * Session.notificationCenterForeground true only while this activity is between those two
 * callbacks.
 */
package obsaro.pc.bralelia.notification.presentation

import android.os.Bundle
import androidx.core.os.bundleOf
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.utils.session.Session

class NotificationCenterActivityKt : BaseActivityKt() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Class.newInstance calls the fragment's no-argument constructor, so NotificationsFragment
        // must keep one.
        val fragment = NotificationsFragment::class.java.newInstance().apply {
            arguments = bundleOf()
        }
        Navigator.openFragment(this, fragment, true, false, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        Session.notificationCenterForeground = false
    }

    override fun onResume() {
        super.onResume()
        Session.notificationCenterForeground = true
    }
}
