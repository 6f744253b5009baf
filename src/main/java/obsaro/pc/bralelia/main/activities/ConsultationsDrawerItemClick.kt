/*
 * Handles one drawer item tap. It always opens consultations through Navigator first, and then it
 * acts on the stored Either. A Left names an Activity class, which is started for a result under
 * requestCode with the toggle's analytics source as EXTRA_SOURCE. A Right's string is posted as a
 * DeepLinkClickEvent.
 */
package obsaro.pc.bralelia.main.activities

import android.app.Activity
import android.content.Intent
import obsaro.pc.bralelia.base.presentation.activity.BaseResultLauncherActivityKt
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.network.Either
import obsaro.pc.bralelia.utils.customviews.CustomActionBarDrawerToggle
import obsaro.pc.bralelia.utils.eventbus.DeepLinkClickEvent

class ConsultationsDrawerItemClick(
    private val toggle: CustomActionBarDrawerToggle,
    private val either: Either<Class<out Activity>, String>,
    private val requestCode: Int,
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        toggle.activity
        Navigator.openConsultations(activity)
        when (either) {
            is Either.Left -> {
                val targetActivityClass = either.a
                val currentActivity = toggle.activity
                val analyticsSource = toggle.analyticsSource
                // The toggle's current activity must be a BaseResultLauncherActivityKt, or this
                // cast throws after consultations has already been opened.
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
