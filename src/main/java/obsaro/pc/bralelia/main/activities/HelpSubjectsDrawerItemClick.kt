/*
 * Handles the help drawer entry. It first asks Navigator to open the help-subjects bottom sheet,
 * then runs the Either action. A Left class is started for a result with analyticsSource as
 * EXTRA_SOURCE, and a Right deep-link string is posted to the event bus.
 */
package obsaro.pc.bralelia.main.activities

import android.content.Intent
import obsaro.pc.bralelia.base.presentation.activity.BaseResultLauncherActivityKt
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.network.Either
import obsaro.pc.bralelia.utils.customviews.CustomActionBarDrawerToggle
import obsaro.pc.bralelia.utils.eventbus.DeepLinkClickEvent

class HelpSubjectsDrawerItemClick(
        private val toggle: CustomActionBarDrawerToggle,
        private val either: Either<*, *>,
        private val requestCode: Int) : () -> Unit {
    override fun invoke() {
        val context = toggle.activity

        // The key given here is the fixed string "HELP_SUBJECTS_REQUEST_CODE". The integer
        // requestCode field is used only by the Left launch below.
        Navigator.openHelpSubjectsBottomSheet(context, "HELP_SUBJECTS_REQUEST_CODE")
        when (either) {
            is Either.Left -> with(toggle) {
                // The cast throws unless the Left value is a Class.
                val targetClass = either.a as Class<*>
                val launcherActivity = activity as BaseResultLauncherActivityKt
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
