/*
 * Carries out one drawer-menu click, based on the Either chosen at construction. A Left holds an
 * activity class that is launched for a result with the given request code, and a Right holds a
 * deep-link string that is posted to the event bus.
 */
package obsaro.pc.bralelia.main.activities

import android.content.Intent
import obsaro.pc.bralelia.base.presentation.activity.BaseResultLauncherActivityKt
import obsaro.pc.bralelia.network.Either
import obsaro.pc.bralelia.utils.customviews.CustomActionBarDrawerToggle
import obsaro.pc.bralelia.utils.eventbus.DeepLinkClickEvent

class DrawerItemClick(private val toggle: CustomActionBarDrawerToggle,
					  private val either: Either<*, *>,
					  private val requestCode: Int) : () -> Unit {
	override fun invoke() {
		val context = toggle.activity
				when (either) {
					is Either.Left -> with(toggle) {
						// Throws ClassCastException if the Left value is not a Class.
						val targetClass = either.a as Class<*>
						// Launching needs the toggle's activity to extend
						// BaseResultLauncherActivityKt, or this cast throws.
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
