/*
 * Handles one drawer item tap. When Navigator.checkGuest returns true, it opens the deposit screen
 * with the source "menu", and then it acts on the stored Either. A Left holds an Activity class,
 * which is started for a result under requestCode with the toggle's analytics source as
 * EXTRA_SOURCE. A Right holds a string, which is posted as a DeepLinkClickEvent.
 */
package obsaro.pc.bralelia.main.activities

import android.app.Activity
import android.content.Intent
import obsaro.pc.bralelia.base.presentation.activity.BaseResultLauncherActivityKt
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.network.Either
import obsaro.pc.bralelia.utils.customviews.CustomActionBarDrawerToggle
import obsaro.pc.bralelia.utils.eventbus.DeepLinkClickEvent

class AddFundsDrawerItemClick(
    private val toggle: CustomActionBarDrawerToggle,
    private val either: Either<Class<out Activity>, String>,
    private val requestCode: Int,
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        toggle.activity
        // The Either branch below runs whatever this check returns, so one tap can both open the
        // deposit screen and launch or post.
        if (Navigator.checkGuest(null, activity)) {
            Navigator.openDeposit(activity, "menu")
        }
        when (either) {
            is Either.Left -> {
                val targetActivityClass = either.a
                val currentActivity = toggle.activity
                val analyticsSource = toggle.analyticsSource
                // The toggle's activity must be a BaseResultLauncherActivityKt, or this cast
                // throws before anything is launched.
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
