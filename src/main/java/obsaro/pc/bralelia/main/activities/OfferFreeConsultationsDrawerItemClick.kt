/*
 * Handles a drawer item tap by first telling the MainActivityViewModel, through
 * offerFreeConsultationsClicked, and then acting on the stored Either. A Left Activity class is
 * launched for a result with requestCode and the toggle's analytics source as EXTRA_SOURCE. A
 * Right string becomes a posted DeepLinkClickEvent.
 */
package obsaro.pc.bralelia.main.activities

import android.app.Activity
import android.content.Intent
import obsaro.pc.bralelia.base.presentation.activity.BaseResultLauncherActivityKt
import obsaro.pc.bralelia.main.viewmodel.MainActivityViewModel
import obsaro.pc.bralelia.network.Either
import obsaro.pc.bralelia.utils.customviews.CustomActionBarDrawerToggle
import obsaro.pc.bralelia.utils.eventbus.DeepLinkClickEvent

class OfferFreeConsultationsDrawerItemClick(
    private val toggle: CustomActionBarDrawerToggle,
    private val either: Either<Class<out Activity>, String>,
    private val requestCode: Int,
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        toggle.activity
        (activity.mViewModel as MainActivityViewModel).offerFreeConsultationsClicked()
        // The view model is notified before either branch runs. activity.mViewModel must be a
        // MainActivityViewModel, or that cast throws before any navigation.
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
