/*
 * Handles the free-consultation drawer entry in two steps on one click. First it opens a
 * FreeIntroBottomSheet through Navigator, passing the timer as an argument and "menu" as the
 * analytics source. Then it carries out the Either action: a Left class is launched for a result
 * with requestCode, and a Right string is posted as a deep-link event.
 */
package obsaro.pc.bralelia.main.activities

import android.content.Intent
import androidx.core.os.bundleOf
import obsaro.pc.bralelia.base.presentation.activity.BaseResultLauncherActivityKt
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.finances.presentation.fragment.FreeIntroBottomSheet
import obsaro.pc.bralelia.network.Either
import obsaro.pc.bralelia.utils.customviews.CustomActionBarDrawerToggle
import obsaro.pc.bralelia.utils.eventbus.DeepLinkClickEvent
import obsaro.pc.bralelia.vo.user.FreeConsultationTimer

class FreeIntroDrawerItemClick(
        private val toggle: CustomActionBarDrawerToggle,
        private val either: Either<*, *>,
        private val requestCode: Int,
        private val timer: FreeConsultationTimer?) : () -> Unit {
    override fun invoke() {
        val context = toggle.activity
        Navigator.openBottomSheet(
                context,
                FreeIntroBottomSheet::class.java.newInstance().apply {
                    // timer!! throws NullPointerException when the timer is null, so the sheet
                    // never opens in that case. bundleOf also throws IllegalArgumentException
                    // unless FreeConsultationTimer is a type a Bundle can hold.
                    arguments = bundleOf("EXTRA_CONSULTATION_TIMER" to timer!!)
                },
                analyticsSource = "menu")
        // Runs only after the sheet has been requested, so a failure in this branch still leaves
        // the sheet call made.
        when (either) {
            is Either.Left -> with(toggle) {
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
