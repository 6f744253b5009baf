/*
 * Runs the app's launch screen: on each start it resolves an incoming Branch link, reads referral
 * and profile parameters from it, then routes the user. The onStart coroutine awaits Branch init,
 * parses the stored download URL, then sets referrerReadyLiveData, whose observer launches
 * initActivity. initActivity checks Play services, then continues a logged-in session, registers a
 * guest, or opens the language picker. Results from the view model arrive as commands, and sign-in
 * success leads to moveToNext. The download URL in SharedPrefsHelper is state shared by the Branch
 * callback, setReferrers and moveToNext.
 */
package obsaro.pc.bralelia.splash.presentation.activity

import android.app.TaskStackBuilder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.airbnb.deeplinkdispatch.DeepLink
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.auth.FirebaseAuth
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.app.App
import obsaro.pc.bralelia.base.presentation.activity.BaseResultLauncherActivityKt
import obsaro.pc.bralelia.common.domain.repository.FirebaseKtHelper
import obsaro.pc.bralelia.common.presentation.extensions.SingleOnStartExecutionObserver
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.common.presentation.extensions.showAlert
import obsaro.pc.bralelia.common.presentation.helpers.LocaleHelper
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent
import obsaro.pc.bralelia.notifications.NotificationPlatformActions
import obsaro.pc.bralelia.splash.presentation.viewmodel.SplashScreenViewModel
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

@DeepLink("bralelia://activity/splash")
class SplashScreenActivity : BaseResultLauncherActivityKt() {

    /**
     * The unsynchronized lazy is only touched from lifecycle callbacks and main-scope coroutines.
     */
    private val splashViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SplashScreenViewModel>()
    }

    /**
     * Filled only by setReferrers from the stored URL's query; each stays null when the parameter
     * or the URL is absent.
     */
    private var referredBy: String? = null
    private var utmCampaign: String? = null
    private var utmSource: String? = null
    private var utmMedium: String? = null
    private var utmTerm: String? = null
    private var utmContent: String? = null
    private var userId: String? = null
    private var profileType: String? = null
    private var broadcastId: String? = null
    private var target: String? = null
    /**
     * Only a true value makes the observer registered in onCreate start initActivity, so routing
     * waits for referral parsing.
     */
    private val referrerReadyLiveData = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        observe(splashViewModel.splashScreenCommand, ::onViewModelCommand)
        referrerReadyLiveData.observe(this) { onReferrerReady(this, it) }
        FirebaseKtHelper.adjustChatsCounter()
    }

    override fun onStart() {
        // Order matters: checkDeepLinks suspends until Branch stores the link URL, setReferrers
        // then parses it, and only then is the flag set. This repeats on every onStart.
        lifecycleScope.launch {
            checkDeepLinks()
            setReferrers()
            referrerReadyLiveData.value = true
        }
        super.onStart()
    }

    private suspend fun checkDeepLinks(): Boolean {
        // A still-stored URL means Branch init is skipped; onStart ignores the returned value
        // either way.
        if (SharedPrefsHelper.getInstance().downloadUrl != "") {
            return false
        }
        // Bridges Branch's callback to a suspend call: await returns once onBranchInit completes
        // the deferred, and stays suspended until then.
        val handleBranchInit = CompletableDeferred<Boolean>()
        Branch.sessionBuilder(this).withCallback(Branch.BranchUniversalReferralInitListener { referringObject, linkProperties, error ->
            onBranchInit(handleBranchInit, referringObject, linkProperties, error)
        }).withData(intent.data).init()
        return handleBranchInit.await()
    }

    private suspend fun initActivity() {
        Log.d("toktok:", "initActivity")
        // showErrorDialogFragment returns true when it displayed a Play services error dialog, in
        // which case routing stops here.
        if (showUpdateGPSDialog()) return

        // With a Firebase user the session continues; otherwise refreshToken runs and its outcome
        // returns through splashScreenCommand.
        if (SharedPrefsHelper.getInstance().isUserLoggedIn && SharedPrefsHelper.getInstance().authToken != null) {
            if (FirebaseAuth.getInstance().currentUser != null) {
                moveToNext()
            } else {
                splashViewModel.refreshToken()
            }

        } else {
            val systemLanguage: String = SharedPrefsHelper.getInstance().selectedOrDefaultPhoneLangCode
            if (LocaleHelper.isLanguageSupported(systemLanguage)) { //supported
                Log.d("toktok:", "Navigator.openLogin referredBy $referredBy broadcastId $broadcastId")
                // The SIM country is null when no TelephonyManager is returned; missing referral
                // fields are sent as empty strings.
                val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                val mTelephonyMgr = getSystemService(TELEPHONY_SERVICE) as TelephonyManager?
                val countryCode: String? = mTelephonyMgr?.simCountryIso
                splashViewModel.registerGuest(countryCode, androidId, utmCampaign ?: "", utmMedium ?: "", utmSource
                        ?: "", utmTerm ?: "", utmContent ?: "", referredBy ?: "", broadcastId ?: "")
            } else {
                // An unsupported language skips guest registration and closes the splash screen.
                Navigator.openChangeLanguage(this)
                finish()
            }
        }
    }

    /**
     * Runs the logout helper on the IO dispatcher.
     */
    private suspend fun logOutUser() = withContext(Dispatchers.IO) {
        SharedPrefsHelper.getInstance().logoutUserAndExit(this@SplashScreenActivity)
    }

    private suspend fun moveToNext() {
        Log.d("toktok:", "moveToNext  Called")
        // Clearing the URL before the delay means the next start runs Branch init again instead of
        // reusing this link.
        SharedPrefsHelper.getInstance().downloadUrl = ""
        delay(4000)

        Log.d("toktok:", "moveToNext $userId $profileType $target $broadcastId")
        // Profile routing needs id and type but no target. For example, id=42&type=users opens
        // user 42, and type=broadcasts opens the broadcast from broadcastid. Any other type opens
        // nothing, but finish still runs.
        if (userId != null && profileType != null && target == null) {
            when (profileType) {
                "users" -> {
                    Navigator.openUser(this@SplashScreenActivity, profileType!!, userId, false, false, "deepLink")
                }
                "broadcasts" -> {
                    Navigator.navigateDeepLink(this, "bralelia://activity/broadcasts/$broadcastId")
                }
            }
        } else {
            if (intent.action != null) {
                // A notification action picks the destination, and the launch intent's extras are
                // copied onto it.
                val theIntent = NotificationPlatformActions.getIntentByAction(this, intent.action!!).putExtras(intent)
                startActivity(theIntent, true)
            } else {
                Navigator.openMainActivity(this)
            }
        }
        // Reached on every path, so the splash screen never stays in the back stack.
        finish()
    }

    private fun onViewModelCommand(event: SingleEvent<SplashScreenViewModel.SplashScreenCommand>) {
        // Each event is wrapped in SingleOnStartExecutionObserver and added to the lifecycle;
        // getContentIfNotHandled yields null for an already handled event, which falls through to
        // else.
        this.lifecycle.addObserver(SingleOnStartExecutionObserver {
            lifecycleScope.launch {
                when (val command = event.getContentIfNotHandled()) {
                    is SplashScreenViewModel.SplashScreenCommand.Logout -> logOutUser()
                    is SplashScreenViewModel.SplashScreenCommand.SignInSuccess -> moveToNext()
                    is SplashScreenViewModel.SplashScreenCommand.SignIn -> splashViewModel.signInUser(command.token)
                    is SplashScreenViewModel.SplashScreenCommand.SignInCompleted -> moveToNext()
                    is SplashScreenViewModel.SplashScreenCommand.Dialog -> showMessageAlert(command)
                    is SplashScreenViewModel.SplashScreenCommand.Snackbar -> showSnackbar(command.message)
                    else -> {}
                }
            }
        })
    }

    private fun setReferrers() {
        val response = SharedPrefsHelper.getInstance().downloadUrl
        if (response != "") {
            val parsedUrl = Uri.parse(response)
            Log.d("toktok:", parsedUrl.toString())
            userId = parsedUrl.getQueryParameter("id")
            profileType = parsedUrl.getQueryParameter("type")
            target = parsedUrl.getQueryParameter("target")
            utmSource = parsedUrl.getQueryParameter("utm_source")
            utmMedium = parsedUrl.getQueryParameter("utm_medium")
            utmCampaign = parsedUrl.getQueryParameter("utm_campaign")
            utmTerm = parsedUrl.getQueryParameter("utm_term")
            utmContent = parsedUrl.getQueryParameter("utm_content")
            // The same id parameter serves as both profile id and referrer.
            referredBy = parsedUrl.getQueryParameter("id")
            broadcastId = parsedUrl.getQueryParameter("broadcastid")
        }
    }

    private fun showMessageAlert(command: SplashScreenViewModel.SplashScreenCommand.Dialog) {
        // An explicit message text wins; the string resource is used only when it is null.
        showAlert((command.message ?: getString(command.messageId)))
    }

    private fun showSnackbar(@StringRes message: Int) {
        // Snackbar commands are shown through the same alert helper, using the resource id.
        showAlert(getString(message))
    }

    private fun showUpdateGPSDialog(): Boolean {
        val gApi = GoogleApiAvailability.getInstance()
        // Asks Play services about this device and passes the status to showErrorDialogFragment
        // with request code 0.
        return gApi.showErrorDialogFragment(this, gApi.isGooglePlayServicesAvailable(this), 0)
    }

    @Suppress("SameParameterValue")
    private fun startActivity(intent: Intent, addMainToStack: Boolean) {
        // When the app is not already running, TaskStackBuilder adds the target's declared parent
        // activities, so Back leads to them rather than out of the app.
        if (!App.instance.isRunning && addMainToStack) {
            TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(intent)
                .startActivities()
        } else {
            startActivity(intent)
        }
    }

    companion object {
        /**
         * Any value other than true, including null, leaves routing untouched.
         */
        private fun onReferrerReady(activity: SplashScreenActivity, it: Boolean?) {
            if (it == true) {
                activity.lifecycleScope.launch { activity.initActivity() }
            }
        }

        /**
         * Every path completes the deferred exactly once: false on error or without link
         * properties, and true after storing the URL.
         */
        private fun onBranchInit(done: CompletableDeferred<Boolean>, referringParams: BranchUniversalObject?, linkProperties: LinkProperties?, error: BranchError?) {
            if (error != null) {
                done.complete(false)
                Log.e("toktok:", "branch init failed. Caused by -" + error.message)
            } else {
                Log.i("toktok:", "branch init complete!")
                if (linkProperties != null) {
                    // The $desktop_url control parameter becomes the download URL whose query
                    // setReferrers parses; the cast allows null.
                    val url = linkProperties.controlParams["\$desktop_url"] as String?
                    SharedPrefsHelper.getInstance().downloadUrl = url
                    done.complete(true)
                } else {
                    done.complete(false)
                }
            }
        }

    }

}
