/*
 * Opens the current user's own profile screen in rate-setting mode. When invoked, it loads the
 * stored current user on the IO dispatcher inside the activity's lifecycle scope, then starts
 * ProfileActivity for a result with request code 1928.
 */
package obsaro.pc.bralelia.common.presentation.helpers

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.base.presentation.activity.BaseResultLauncherActivityKt
import obsaro.pc.bralelia.profile.presentation.ProfileActivity
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

internal class OpenSetRatesAction(
    private val activity: AppCompatActivity,
    private val source: String
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            val user = withContext(Dispatchers.IO) {
                SharedPrefsHelper.getInstance().currentUser
            }
            // Throws ClassCastException if the activity does not extend
            // BaseResultLauncherActivityKt.
            val launcher = activity as BaseResultLauncherActivityKt
            val intent = Intent(launcher, ProfileActivity::class.java).putExtra("EXTRA_SOURCE", source)
            intent.putExtra("EXTRA_USER_ID", user.id)
            intent.putExtra("EXTRA_PROFILE_TYPE", "me")
            intent.putExtra("EXTRA_UPDATE_PROFILE", false)
            // SET_RATES set to true is the only extra that differs from the plain own-profile
            // launch, which uses the same request code.
            launcher.startLauncherForResult(intent.putExtra("SET_RATES", true), 1928)
        }
    }
}
