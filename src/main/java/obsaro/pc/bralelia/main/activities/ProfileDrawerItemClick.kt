/*
 * Handles the profile drawer entry. It opens the user's profile through Navigator with "menu" as
 * the source, then runs the Either action. A Left class is launched for a result under
 * requestCode, and a Right deep-link string is posted to the event bus.
 */
package obsaro.pc.bralelia.main.activities

import android.content.Intent
import obsaro.pc.bralelia.base.presentation.activity.BaseResultLauncherActivityKt
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.network.Either
import obsaro.pc.bralelia.utils.customviews.CustomActionBarDrawerToggle
import obsaro.pc.bralelia.utils.eventbus.DeepLinkClickEvent

class ProfileDrawerItemClick(
        private val toggle: CustomActionBarDrawerToggle,
        private val either: Either<*, *>,
        private val requestCode: Int,
        private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        val context = toggle.activity
        // The profile is opened from the MainActivity passed at construction, while the Left
        // branch below launches from toggle.activity.
        Navigator.openMyProfile(
                activity,
                "menu")
        when (either) {
            is Either.Left -> with(toggle) {
                val targetClass = either.a as Class<*>
                // Throws ClassCastException unless the toggle's activity extends
                // BaseResultLauncherActivityKt.
                val launcherActivity = toggle.activity as BaseResultLauncherActivityKt
                launcherActivity.startLauncherForResult(
                        Intent(launcherActivity, targetClass).putExtra("EXTRA_SOURCE", analyticsSource),
                        requestCode)
            }
            is Either.Right -> with(either) {
                // send to bus // click event
                DeepLinkClickEvent.postToBus(b as String)
            }
        }
    }
}
