/*
 * Handles a drawer item tap that has no side action of its own. A Left Activity class is started
 * for a result under requestCode, with EXTRA_SOURCE taken from the toggle. A Right string is
 * posted to the bus as a DeepLinkClickEvent.
 */
package obsaro.pc.bralelia.main.activities

import android.app.Activity
import android.content.Intent
import obsaro.pc.bralelia.base.presentation.activity.BaseResultLauncherActivityKt
import obsaro.pc.bralelia.network.Either
import obsaro.pc.bralelia.utils.customviews.CustomActionBarDrawerToggle
import obsaro.pc.bralelia.utils.eventbus.DeepLinkClickEvent

class MainActivityDrawerItemClick4(
    private val toggle: CustomActionBarDrawerToggle,
    private val either: Either<Class<out Activity>, String>,
    private val requestCode: Int
) : Function0<Unit> {

    override fun invoke() {
        toggle.activity
        when (either) {
            is Either.Left -> {
                val targetActivityClass = either.a
                val currentActivity = toggle.activity
                val analyticsSource = toggle.analyticsSource
                // This cast throws if the toggle's activity is not a BaseResultLauncherActivityKt,
                // and in that case nothing is launched.
                val launcherActivity = currentActivity as BaseResultLauncherActivityKt
                launcherActivity.startLauncherForResult(
                    Intent(launcherActivity, targetActivityClass).putExtra("EXTRA_SOURCE", analyticsSource),
                    requestCode
                )
            }
            is Either.Right -> DeepLinkClickEvent.postToBus(either.b)
        }
    }
}
