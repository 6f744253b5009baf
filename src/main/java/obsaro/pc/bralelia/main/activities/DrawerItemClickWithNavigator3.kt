/*
 * Turns a drawer tap into either an activity launch or a deep-link event, depending on which side
 * of the stored Either is filled. Inside with(toggle), activity and analyticsSource are read from
 * the toggle. The result of the launch comes back to the launching activity under requestCode.
 */
package obsaro.pc.bralelia.main.activities

import android.content.Intent
import obsaro.pc.bralelia.base.presentation.activity.BaseResultLauncherActivityKt
import obsaro.pc.bralelia.network.Either
import obsaro.pc.bralelia.utils.customviews.CustomActionBarDrawerToggle
import obsaro.pc.bralelia.utils.eventbus.DeepLinkClickEvent

class DrawerItemClickWithNavigator3(
        private val toggle: CustomActionBarDrawerToggle,
        private val either: Either<*, *>,
        private val requestCode: Int) : () -> Unit {
    override fun invoke() {
        val context = toggle.activity
        when (either) {
            is Either.Left -> with(toggle) {
                val targetClass = either.a as Class<*>
                val launcherActivity = activity as BaseResultLauncherActivityKt
                // Puts analyticsSource into the Intent under the EXTRA_SOURCE key so the started
                // screen can read where it was opened from.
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
