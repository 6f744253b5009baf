/*
 * Routes an incoming link to a screen. onCreate registers a permission launcher, and onStart
 * starts a coroutine that waits for the Branch session callback to resolve the link's target URL.
 * Depending on that URL's query parameters, the coroutine may open a user, the main screen or a
 * conversation through Navigator, then writes the URL back into intent.data. Live-broadcast links
 * must hold camera permissions before going further. Otherwise an EXTRA_SOURCE parameter is added
 * and DeepLinkDispatch's delegate routes the link before the activity finishes; after a permission
 * request, the same dispatch runs from the result callback instead.
 */
package obsaro.pc.bralelia.base.activities

import android.content.ComponentName
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.airbnb.deeplinkdispatch.DeepLinkHandler
import io.branch.referral.Branch
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.module.AppDeepLinkModule
import obsaro.pc.bralelia.base.module.AppDeepLinkModuleRegistry
import obsaro.pc.bralelia.base.presentation.activity.BaseResultLauncherActivityKt
import obsaro.pc.bralelia.certificates.activities.UserCertificatesActivity
import obsaro.pc.bralelia.common.presentation.extensions.areAllPermissionsGranted
import obsaro.pc.bralelia.common.presentation.extensions.ifEmptyOrNull
import obsaro.pc.bralelia.common.presentation.extensions.missParamOrEmpty
import obsaro.pc.bralelia.common.presentation.extensions.putOrReplaceParam
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.consultations.presentation.activity.ConsultationsActivity
import obsaro.pc.bralelia.finances.presentation.activity.CoinsActivity
import obsaro.pc.bralelia.finances.presentation.activity.DepositActivity
import obsaro.pc.bralelia.finances.presentation.activity.FinancesActivity
import obsaro.pc.bralelia.finances.presentation.activity.TransactionsActivity
import obsaro.pc.bralelia.finances.presentation.activity.WithdrawalSolutionsActivity
import obsaro.pc.bralelia.freeconsultations.presentation.FreeConsultationsRequestActivityKt
import obsaro.pc.bralelia.live.presentation.activity.BroadcastActivity
import obsaro.pc.bralelia.live.presentation.activity.BroadcastDetailsActivity
import obsaro.pc.bralelia.live.presentation.activity.PlayerBaseActivity
import obsaro.pc.bralelia.live.presentation.activity.PostBroadcastActivity
import obsaro.pc.bralelia.live.presentation.activity.SeeAllActivity
import obsaro.pc.bralelia.localization.ChangeLanguageActivity
import obsaro.pc.bralelia.login.presentation.activity.LoginActivity
import obsaro.pc.bralelia.main.activities.MainActivity
import obsaro.pc.bralelia.messaging.presentation.ChatActivity
import obsaro.pc.bralelia.notification.presentation.NotificationCenterActivityKt
import obsaro.pc.bralelia.profile.presentation.ProfileActivity
import obsaro.pc.bralelia.reviews.activities.ReviewsActivity
import obsaro.pc.bralelia.search.presentation.activity.SearchActivityKt
import obsaro.pc.bralelia.settings.presentation.activity.ChangePhoneNumberActivity
import obsaro.pc.bralelia.settings.presentation.activity.SettingsActivityKt
import obsaro.pc.bralelia.splash.presentation.activity.SplashScreenActivity
import obsaro.pc.bralelia.userinfo.presentation.activity.UpdateUserInfoActivity
import obsaro.pc.bralelia.utils.helpers.PermissionsHelper
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.verification.presentation.activity.VerificationActivity
import obsaro.pc.bralelia.voip.video.VideoCallActivity
import obsaro.pc.bralelia.voip.voice.VoiceCallActivity

/**
 * DeepLinkDispatch builds its DeepLinkDelegate from this annotation; the delegate below matches
 * the intent's URI against the routes in the registry of AppDeepLinkModule.
 */
@DeepLinkHandler(AppDeepLinkModule::class)
class DeepLinkActivity : BaseResultLauncherActivityKt() {

    private val loaders = AppDeepLinkModuleRegistry()
    private val deepLinkDelegate by lazy { DeepLinkDelegate(loaders) }
    /**
     * Lazy, so the extra is first read when onStart adds the source parameter. callingActivity is
     * null unless this activity was started for a result, and then mapActivityName gives "".
     */
    private val extraSource by lazy { intent.getStringExtra("EXTRA_SOURCE").ifEmptyOrNull(mapActivityName(this.callingActivity)) }
    /**
     * Assigned in onCreate because Android requires registerForActivityResult to be called before
     * the activity reaches STARTED; onStart may then launch it.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    private val regex = Regex("(?<=bralelia://activity/broadcasts/)(.*)(?=/live)")

    /**
     * Turns Branch's callback into a suspend call. Every branch of the callback completes the
     * deferred, either with a parsed URI or with null.
     */
    private suspend fun getUrl(): Uri? {

        val url = CompletableDeferred<Uri?>()

        if (SharedPrefsHelper.getInstance().isUserLoggedIn()) {
            // This intent extra asks the Branch SDK to start a new session even if one is already
            // open.
            intent.putExtra("branch_force_new_session", true)
        }

        Branch.sessionBuilder(this)
            .withCallback { branchUniversalObject, linkProperties, error ->

                if (error != null) {
                    url.complete(null)
                } else if (linkProperties != null) {
                    // For a logged-in user with a stored auth token, $android_url is used if
                    // present, otherwise $desktop_url; no download URL is saved.
                    if (SharedPrefsHelper.getInstance().isUserLoggedIn() && SharedPrefsHelper.getInstance().getAuthToken() != null) {

                        var returnable = linkProperties.controlParams["\$android_url"] as String?
                        if (returnable == null) {
                            returnable = linkProperties.controlParams["\$desktop_url"] as String?
                        }
                        url.complete(returnable?.let { Uri.parse(it) })
                    } else {

                        // Without login, the download URL is saved twice and the last write wins.
                        // With android=A and desktop=D, A is stored and returned; with only D, D
                        // is stored and returned.
                        var returnable = linkProperties.controlParams["\$desktop_url"] as String?
                        SharedPrefsHelper.getInstance().setDownloadUrl(returnable)
                        returnable = linkProperties.controlParams["\$android_url"] as String?

                        if (returnable == null) {
                            returnable = linkProperties.controlParams["\$desktop_url"] as String?
                            SharedPrefsHelper.getInstance().setDownloadUrl(returnable)
                            url.complete(returnable?.let { Uri.parse(it) })
                        } else {
                            SharedPrefsHelper.getInstance().setDownloadUrl(returnable)
                            url.complete(Uri.parse(returnable))
                        }
                    }
                } else {
                    url.complete(null)
                }
            }
            .withData(intent.data)
            .init()

        // Suspends the onStart coroutine until the callback above has run.
        return url.await()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If any requested permission is denied, a toast is shown and the activity closes. If all
        // are granted, or the result map is empty (as when the request is interrupted), the link
        // is dispatched.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->

            if (result.isNotEmpty()) {
                result.entries.forEach {
                    if (!it.value) {
                        Toast.makeText(this, R.string.permission_needed, Toast.LENGTH_SHORT).show()
                        finish()

                        return@registerForActivityResult
                    }
                }
            }

            // intent.data already holds the URL that onStart wrote before launching the request.
            // The EXTRA_SOURCE parameter is not added on this path.
            deepLinkDelegate.dispatchFrom(this)
            finish()
        }

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; lifecycleScope cancels the coroutine if the activity is destroyed.
        lifecycleScope.launch {

            val url = getUrl()
            if (url != null) {
                Log.d("toktok:", url.toString())
                val mId = url.getQueryParameter("id")
                val type = url.getQueryParameter("type")
                val target = url.getQueryParameter("target")
                val utmCampaign = url.getQueryParameter("utm_campaign")

                // A link with id and type but no target opens a user only when type is "users";
                // other types navigate nowhere here, and dispatch still follows.
                if (mId != null && type != null && target == null) {
                    if (type == "users") Navigator.openUser(this@DeepLinkActivity, type, mId, false, false, "deepLink")
                } else if (utmCampaign != null && utmCampaign == "referer-program" && SharedPrefsHelper.getInstance().isUserLoggedIn()) {
                    Navigator.openMainActivity(this@DeepLinkActivity)
                } else if (target != null) {
                    // Each target maps to a conversations route ending in 2, 0 or 1; any other
                    // target navigates nowhere here.
                    when (target) {
                        "chat" -> Navigator.navigateDeepLink(this@DeepLinkActivity, "bralelia://activity/conversations/2")
                        "voice" -> Navigator.navigateDeepLink(this@DeepLinkActivity, "bralelia://activity/conversations/0")
                        "video" -> Navigator.navigateDeepLink(this@DeepLinkActivity, "bralelia://activity/conversations/1")
                        else -> {
                        }
                    }
                }
                // Later steps, the broadcast check and the dispatch, see the Branch destination
                // instead of the raw incoming link. The Navigator calls above do not stop those
                // steps.
                intent.data = url
            }

            // a deep link into a live broadcast needs camera permissions first
            if (regex.containsMatchIn(intent?.data.toString())) {
                // These are the permissions whose result callback dispatches the link.
                val permissions = PermissionsHelper.PERMISSIONSVIDEOCAMERA

                if (!this@DeepLinkActivity.areAllPermissionsGranted(permissions)) {
                    // when permissions result return, re-dispatch again from onCreate
                    permissionLauncher.launch(permissions)
                    return@launch
                }
            }

            // The parameter is added only when it is missing or empty, so a source already in the
            // link is kept.
            intent.data?.takeIf { it.missParamOrEmpty("EXTRA_SOURCE") }?.putOrReplaceParam("EXTRA_SOURCE", extraSource)?.let {
                intent.data = it
            }

            // The activity only forwards the link, so it finishes right after dispatching.
            deepLinkDelegate.dispatchFrom(this@DeepLinkActivity)
            finish()
        }
    }

    companion object {
        /**
         * Compares the caller's fully qualified class name with known screens; for example, a
         * caller of MainActivity gives "main". A null component or any unlisted class gives "".
         */
        fun mapActivityName(componentName: ComponentName?): String {
            return when (componentName?.className) {
                CoinsActivity::class.java.name -> "buyFreeIntroCredits"
                SplashScreenActivity::class.java.name -> "splash"
                ConsultationsActivity::class.java.name -> "callLogs"
                MainActivity::class.java.name -> "main"
                FinancesActivity::class.java.name -> "finances"
                ChatActivity::class.java.name -> "chat"
                ReviewsActivity::class.java.name -> "reviews"
                LoginActivity::class.java.name -> "registration"
                VoiceCallActivity::class.java.name -> "voiceCall"
                VideoCallActivity::class.java.name -> "videoCall"
                SettingsActivityKt::class.java.name -> "settings"
                DepositActivity::class.java.name -> "deposit"
                ChangeLanguageActivity::class.java.name -> "changeLanguage"
                UserCertificatesActivity::class.java.name -> "gallery"
                ChangePhoneNumberActivity::class.java.name -> "changePhoneNumber"
                UpdateUserInfoActivity::class.java.name -> "updateProfile"
                TransactionsActivity::class.java.name -> "transactions"
                BroadcastActivity::class.java.name -> "broadcast"
                PlayerBaseActivity::class.java.name -> "player"
                PostBroadcastActivity::class.java.name -> "createBroadcast"
                BroadcastDetailsActivity::class.java.name -> "broadcastDetails"
                VerificationActivity::class.java.name -> "verification"
                SearchActivityKt::class.java.name -> "search"
                ProfileActivity::class.java.name -> "profile"
                SeeAllActivity::class.java.name -> "seeAll"
                WithdrawalSolutionsActivity::class.java.name -> "withdraw"
                FreeConsultationsRequestActivityKt::class.java.name -> "freeConsultations"
                NotificationCenterActivityKt::class.java.name -> "notificationCenter"
                else -> ""
            }
        }
    }

}
