/*
 * Opens the current user's own profile screen. When invoked, it reads the stored current user off
 * the main thread, then starts ProfileActivity for a result with request code 1928. The intent
 * carries the caller's source and has profile updating turned off.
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

internal class OpenMyProfileAction(
    private val activity: AppCompatActivity,
    private val source: String
) : () -> Unit {
    override fun invoke() {
        // The coroutine runs in the activity's lifecycle scope, so it is cancelled if the activity
        // is destroyed before the preference read finishes.
        activity.lifecycleScope.launch {
            val user = withContext(Dispatchers.IO) {
                SharedPrefsHelper.getInstance().currentUser
            }
            // The cast throws ClassCastException unless the activity passed in extends
            // BaseResultLauncherActivityKt.
            val launcher = activity as BaseResultLauncherActivityKt
            val intent = Intent(launcher, ProfileActivity::class.java).putExtra("EXTRA_SOURCE", source)
            intent.putExtra("EXTRA_USER_ID", user.id)
            intent.putExtra("EXTRA_PROFILE_TYPE", "me")
            launcher.startLauncherForResult(intent.putExtra("EXTRA_UPDATE_PROFILE", false), 1928)
        }
    }
}
