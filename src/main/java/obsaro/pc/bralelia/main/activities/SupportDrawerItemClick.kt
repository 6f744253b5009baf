/*
 * Handles a drawer item tap by first calling onSupportMenuItemClicked on the
 * MainActivityViewModel, and then dispatching the stored Either. A Left Activity class is started
 * for a result under requestCode, carrying the toggle's analytics source as EXTRA_SOURCE. A Right
 * string is posted as a DeepLinkClickEvent.
 */
package obsaro.pc.bralelia.main.activities

import android.app.Activity
import android.content.Intent
import obsaro.pc.bralelia.base.presentation.activity.BaseResultLauncherActivityKt
import obsaro.pc.bralelia.main.viewmodel.MainActivityViewModel
import obsaro.pc.bralelia.network.Either
import obsaro.pc.bralelia.utils.customviews.CustomActionBarDrawerToggle
import obsaro.pc.bralelia.utils.eventbus.DeepLinkClickEvent

class SupportDrawerItemClick(
    private val toggle: CustomActionBarDrawerToggle,
    private val either: Either<Class<out Activity>, String>,
    private val requestCode: Int,
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        toggle.activity
        (activity.mViewModel as MainActivityViewModel).onSupportMenuItemClicked()
        // The view model notification always comes first. activity.mViewModel must be a
        // MainActivityViewModel, or that cast throws and neither branch runs.
        when (either) {
            is Either.Left -> {
                val targetActivityClass = either.a
                val currentActivity = toggle.activity
                val analyticsSource = toggle.analyticsSource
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
