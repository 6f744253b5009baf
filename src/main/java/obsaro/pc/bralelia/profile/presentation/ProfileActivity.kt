/*
 * Shows a profile screen when opened by a deep link or an intent. It reads the profile type and
 * two flags from the intent extras and passes them, with the user id, to a ProfileFragment. The
 * flags may arrive as real booleans or as strings. When VoipService's current call status is 1,
 * the activity closes at once instead. While running, it also receives sticky call-popup events on
 * the main thread and shows each one as an alert.
 */
package obsaro.pc.bralelia.profile.presentation

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.airbnb.deeplinkdispatch.DeepLink
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.extensions.showAlertWithCancel
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.profile.presentation.model.CallPopupNotificationPopup
import obsaro.pc.bralelia.voip.VoipService

@DeepLink("bralelia://activity/profile/{EXTRA_USER_ID}")
class ProfileActivity :BaseActivityKt() {
    /**
     * Defaults to "users" when the extra is absent; a present value that is not a String throws
     * ClassCastException on first access.
     */
    private val type by lazy {
        if (intent?.extras?.get("EXTRA_PROFILE_TYPE") == null) {
            "users"
        } else {
            intent.extras!!["EXTRA_PROFILE_TYPE"] as String
        }
    }
    private val updateProfile by lazy {
        if (intent?.extras?.get("EXTRA_UPDATE_PROFILE") == null) {
            false
        } else {
            // The flag may be a String, for example "true" from a link, or a Boolean. toBoolean
            // gives true only for "true" in any letter case, so "yes" or "1" become false.
            val isString = intent.extras!!["EXTRA_UPDATE_PROFILE"] is String
            if(isString) (intent.extras!!["EXTRA_UPDATE_PROFILE"] as String).toBoolean()
            else intent.extras!!["EXTRA_UPDATE_PROFILE"] as Boolean
        }
    }

    private val setRates by lazy {
        if (intent?.extras?.get("SET_RATES") == null) {
            false
        } else {
            val isString = intent.extras!!["SET_RATES"] is String
            if(isString) (intent.extras!!["SET_RATES"] as String).toBoolean()
            else intent.extras!!["SET_RATES"] as Boolean
        }
    }

    /**
     * Being sticky, an event posted before this subscriber registers is still delivered. Removing
     * it first stops it from being shown again later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCallPopupNotificationPopup(callPopupNotificationPopup: CallPopupNotificationPopup) {
        // remove popup after it is received
        EventBus.getDefault().removeStickyEvent(callPopupNotificationPopup)
        Log.d("toktok:", "Showing popup Data")
        showAlertWithCancel(
            callPopupNotificationPopup.message,
            callPopupNotificationPopup.positiveButton,
            callPopupNotificationPopup.negativeButton,
            callPopupNotificationPopup.deeplink,
            callPopupNotificationPopup.cancelDeepLink)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (VoipService.curCallStatus == 1) {
            Log.d("toktok:", "Deeplink during call")
            this@ProfileActivity.finish()
        } else {
            Log.d("toktok:", "Opening Profile Page")
            Navigator.openFragment(
                this@ProfileActivity,
                ProfileFragment().apply {
                    // Keys reuse the extra names read above, so the fragment gets the resolved
                    // defaults rather than the raw extras.
                    arguments = bundleOf(
                        "EXTRA_USER_ID" to this@ProfileActivity.userId,
                        "EXTRA_PROFILE_TYPE" to type,
                        "EXTRA_UPDATE_PROFILE" to updateProfile,
                        "SET_RATES" to setRates
                    )
                },
                replace = true,
                addToBackStack = false,
                bundle = savedInstanceState
            )
        }
    }

}
