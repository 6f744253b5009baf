/*
 * Base activity that every screen extends for shared setup: a locale-wrapped context, a view
 * binding inflated by reflection from the layout's resource name, toolbar configuration and back
 * handling. Its EventBus subscribers turn app-wide events (API errors, logout, rating, popups,
 * deep links, item actions) into dialogs or navigation. onCreate first clears stale sticky events
 * and then builds the view and toolbar. onResume registers the bus and the back-stack listener,
 * and onPause unregisters both, so events are handled only while the activity is resumed.
 * Subclasses shape the screen through the open hooks withToolbar, supportElevationToolbar,
 * titleRes and shouldDisplayHomeUp.
 */
package obsaro.pc.bralelia.base.presentation.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.appcompat
import org.koin.android.ext.android.inject
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.api.ApiDataHelper
import obsaro.pc.bralelia.base.activities.DeepLinkActivity
import obsaro.pc.bralelia.base.presentation.fragment.BaseFragment
import obsaro.pc.bralelia.common.presentation.extensions.hideKeyboard
import obsaro.pc.bralelia.common.presentation.extensions.loadingDialog
import obsaro.pc.bralelia.common.presentation.extensions.missParamOrEmpty
import obsaro.pc.bralelia.common.presentation.extensions.putOrReplaceParam
import obsaro.pc.bralelia.common.presentation.extensions.safeRegisterEventBus
import obsaro.pc.bralelia.common.presentation.extensions.safeUnRegisterEvenBus
import obsaro.pc.bralelia.common.presentation.extensions.setTitle
import obsaro.pc.bralelia.common.presentation.extensions.showAlert
import obsaro.pc.bralelia.common.presentation.extensions.showAlertWithCancel
import obsaro.pc.bralelia.common.presentation.extensions.enableToolbarScroll
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.common.presentation.helpers.LocaleHelper
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.network.model.ApiError
import obsaro.pc.bralelia.network.socket.model.body.PopupData
import obsaro.pc.bralelia.profile.presentation.model.CallErrorNotificationPopup
import obsaro.pc.bralelia.rating.OpenRatingEvent
import obsaro.pc.bralelia.utils.eventbus.DeepLinkClickEvent
import obsaro.pc.bralelia.utils.eventbus.NavigateLogoutEvent
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.verification.presentation.view.sequencelayout.toPx

@Suppress("LeakingThis")
public abstract class BaseActivityKt : BaseResultLauncherActivityKt(),
    FragmentManager.OnBackStackChangedListener {

    /**
     * Set once in onCreate; until then requireBinding inflates a fresh binding on every call
     * instead of reusing one.
     */
    private var _superbinding: ViewBinding? = null

    /**
     * Built lazily by loadingDialog on first access, then reused for the life of the activity.
     */
    val progressDialog: AlertDialog by lazy {
        loadingDialog()
    }

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Read once from the launching intent's EXTRA_SOURCE extra, combined via thisOr with the name
     * DeepLinkActivity maps this component to; passed as the source to see-all navigation.
     */
    open val analyticsSource: String by lazy {
        intent?.getStringExtra("EXTRA_SOURCE").thisOr(DeepLinkActivity.mapActivityName(componentName))
    }
    open val userId: String by lazy {
        intent?.getStringExtra("EXTRA_USER_ID").thisOr("")
    }
    var mToolbar: Toolbar? = null

    /**
     * The chosen layout also fixes the binding class getBinding loads, so an override must return
     * a layout that has a generated binding.
     */
    open fun getLayoutId(): Int {
        return if (withToolbar()) {
            if (supportElevationToolbar()) R.layout.activity_base else R.layout.activity_base_non_elevated
        } else {
            R.layout.activity_base_no_toolbar
        }
    }

    private val localeHelper: LocaleHelper by inject()
    val apiDataHelper: ApiDataHelper = ApiDataHelper()

    /**
     * Final so no subclass can skip wrapping the base context with localeHelper before the
     * activity is attached.
     */
    final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(localeHelper.onAttach(base))
    }

    /**
     * Throws when neither the stored binding nor a fresh reflective inflation exists, which
     * happens when getBinding failed.
     */
    fun requireBinding(): ViewBinding {
        return _superbinding ?: getBinding()
        ?: throw IllegalStateException("Binding cannot be null")
    }

    // Inflates the generated view binding of the layout from getLayoutId() by reflection
    private fun getBinding(): ViewBinding? {
        var binding: ViewBinding? = null
        try {
            // For example "obsaro.pc.bralelia:layout/activity_base" becomes "activity_base", then
            // "ActivityBase", giving the class packageName + ".databinding.ActivityBaseBinding".
            val resourceName = resources.getResourceName(getLayoutId())
            val thisKlass = resourceName.substring(resourceName.indexOf("/") + 1)
            val klass = Class.forName(
                packageName + ".databinding." + thisKlass.toCamelCaseUpper() + "Binding"
            )
            // The static inflate(LayoutInflater) is invoked with a null receiver; any failure is
            // caught and printed, and null is returned.
            val method = klass.getMethod("inflate", LayoutInflater::class.java)
            binding = method.invoke(null, layoutInflater) as ViewBinding
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return binding
    }

    /**
     * Once the back stack changes, the fragment now in R.id.container refreshes the title and gets
     * its back-state hook, but only if it is a BaseFragment.
     */
    override fun onBackStackChanged() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is BaseFragment) {
            fragment.setTitle()
            fragment.onFragmentBackState()
        }
    }

    /**
     * No thread mode is given, so this runs on the posting thread; only NavigateToSeeAll
     * navigates, and the other two actions only log.
     */
    @Subscribe
    public fun onButtonAction(itemAction: ItemAction) {
        Log.d("toktok:", "The $ItemAction Button Action clicked")
        if (itemAction is ItemAction.NavigateToSeeAll) {
            val type = itemAction.type
            val text = itemAction.text
            Navigator.openSeeAll(this, type, text, analyticsSource)
        }

        if (itemAction is ItemAction.LoadMore) {
            Log.d("toktok:", "should load more here")
        }

        if (itemAction is ItemAction.PostWatchBtnClicked) {
            Log.d("toktok:", "The PostWatchBtnClicked Button Action clicked")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public fun onCallErrorNotificationPopup(callErrorNotificationPopup: CallErrorNotificationPopup) {
        // Removed before showing so the same sticky popup is not shown again to the next activity
        // that registers.
        EventBus.getDefault().removeStickyEvent(callErrorNotificationPopup);
        Log.d("toktok:", "Showing popup Data")
        showAlertWithCancel(
            message = callErrorNotificationPopup.message,
            positiveButtonText = callErrorNotificationPopup.positiveButton,
            negativeButtonText = callErrorNotificationPopup.negativeButton,
            deepLink = callErrorNotificationPopup.deeplink,
            cancelDeepLink = callErrorNotificationPopup.cancelDeepLink
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme is in place before any view is inflated.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        // Drops sticky events left from earlier screens so this activity does not replay them when
        // it registers in onResume.
        EventBus.getDefault().removeStickyEvent(ApiError::class.java)
        EventBus.getDefault().removeStickyEvent(NavigateLogoutEvent::class.java)
        EventBus.getDefault().removeStickyEvent(CallErrorNotificationPopup::class.java)
        EventBus.getDefault().removeStickyEvent(OpenRatingEvent::class.java)

        _superbinding = getBinding()
        // Must precede setUpToolbar, which looks the toolbar up in the inflated view.
        setContentView(requireBinding().root)
        setUpToolbar()
        // When backPressed() returns true, this callback disables itself and re-dispatches so the
        // next handler or the default finish runs; when false, the press is consumed. Once
        // disabled, it stays disabled.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (backPressed())  {
                    this.isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    @Subscribe
    public fun onDeepLinkClickEvent(deepLinkClickEvent: DeepLinkClickEvent) {
        // Runs on the posting thread and hands the parsed link's string form to
        // Navigator.navigateDeepLink.
        val uri = Uri.parse(deepLinkClickEvent.link)

        if (uri.missParamOrEmpty("EXTRA_SOURCE")) {
            uri.putOrReplaceParam("EXTRA_SOURCE", analyticsSource)
        }
        Log.d("toktok:", "Deeplink Click Event ${deepLinkClickEvent.link}")
        Navigator.navigateDeepLink(this, uri.toString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onErrorApi(apiError: ApiError) {
        Log.d("toktok: ", "");
        EventBus.getDefault().removeStickyEvent(apiError);
        // Example routing: 503 shows the generic retry alert, 401 logs out, 444 or 445 opens the
        // error screen with code, message and expiry, 446 offers a login deep link, and any other
        // code (e.g. 404) shows the error's popupData.
        when (apiError.code) {
            in 500 until Int.MAX_VALUE ->
                showAlert(
                    message = R.string.something_went_wron_try_again_later,
                    title = R.string.oops
                )
            401 ->
                SharedPrefsHelper.getInstance().logoutUserAndExit(this)
            444, 445 -> Navigator.openErrorActivity(
                this,
                apiError.code,
                apiError.message,
                apiError.expiry
            )
            446 -> showAlert(
                message = apiError.message,
                positiveButtonText = getString(R.string.yes),
                negativeButtonText = getString(R.string.no),
                deepLink = "bralelia://activity/login"
            )
            else -> {
                Log.d("toktok: ", "onAPIError popupData ${apiError.popupData}");
                showAlert(apiError.popupData, apiError.message)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public fun onLogoutUserEvent(navigateLogoutEvent: NavigateLogoutEvent) {
        // Cleared first so the logout redirect to the splash screen happens once.
        EventBus.getDefault().removeStickyEvent(navigateLogoutEvent)
        Navigator.openSplashScreenActivity()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Throws(IllegalAccessException::class, InstantiationException::class)
    public fun onOpenRatingEvent(openRatingEvent: OpenRatingEvent) {
        // Cleared first so the rating screen opens once per posted event.
        EventBus.getDefault().removeStickyEvent(openRatingEvent)
        Navigator.openRateUser(
            this,
            openRatingEvent.senderId,
            openRatingEvent.receiverId,
            openRatingEvent.callId,
            openRatingEvent.rateType,
            openRatingEvent.userFullName,
            openRatingEvent.duration,
            openRatingEvent.cost,
            openRatingEvent.userImageUrl
        )
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up button takes the same path as a back press, so the
                // backPressed() check in the dispatcher callback applies here too.
                super.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here pairs with onResume; sticky events posted while paused stay pending
        // until the next resume.
        hideKeyboard()
        safeUnRegisterEvenBus()
        supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onPopupData(popupData: PopupData) {

        // Shown with a null message, so the dialog's content comes only from popupData.
        EventBus.getDefault().removeStickyEvent(popupData)

        showAlert(popupData, null)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // The callback is one-shot: it is cleared after use, and later results fall through to
        // super. Being static, it holds whichever callback was set last in any activity.
        if (permissionCallback != null) {
            //make sure permission callback is called
            permissionCallback?.let {
                it(requestCode, permissions, grantResults)
            }
            permissionCallback = null
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()

        // Registering here delivers any sticky events posted while paused, which is why each
        // sticky handler removes its event first.
        safeRegisterEventBus()

        supportFragmentManager.addOnBackStackChangedListener(this)
    }

    /*  Checks if current user is guest or not,
        If user is guest it shows a dialog asking user to register
        If user accepts to register, it opens the login page,
        Then, if finishAppOnComplete is set the activity finishes,
        else the dialog just dismisses and user can still browse.
    */
    fun showRegisterAlert(finishAppOnComplete: Boolean): Boolean {
        // The guest flag is returned whether or not a dialog is shown, so callers can stop a
        // guest-only action.
        val isGuest = SharedPrefsHelper.getInstance().currentUser.isGuest

        if (isGuest) {
            val builder = alert(
                appcompat,
                getString(R.string.you_must_register_alert), ""
            )
            // Non-cancelable, so the user must pick yes or no; both branches either finish or
            // dismiss according to finishAppOnComplete.
            builder.isCancelable = false
            builder.positiveButton(getString(R.string.yes)) {
                Navigator.navigateDeepLink(this@BaseActivityKt, "bralelia://activity/login")
                if (finishAppOnComplete) this@BaseActivityKt.finish() else it.dismiss()
            }
            builder.negativeButton(getString(R.string.no)) {
                //if user clicks no, finish when finishAppOnComplete is set, else just dismiss
                if (finishAppOnComplete) this@BaseActivityKt.finish() else it.dismiss()
            }
            builder.show()
        }
        return isGuest
    }

    private fun setUpToolbar() {
        // mToolbar stays null when the layout has no R.id.toolbar view, e.g. with
        // activity_base_no_toolbar.
        mToolbar = createToolbar(getString(titleRes()))
        if (supportScrollableToolbar()) {
            mToolbar.enableToolbarScroll()
        }
    }

    open fun titleRes(): Int {
        // The default title resource, used for any subclass that does not override titleRes.
        return R.string.empty_string
    }

    /**
     * Returns null, and sets no action bar, when the layout has no toolbar.
     */
    private fun createToolbar(titleTxt: String?): Toolbar? {
        val toolbar = findViewById<Toolbar>(R.id.toolbar) ?: return null
        // The inset is 0 when the up arrow is shown, and 16 converted by toPx otherwise, applied
        // both with and without a navigation icon.
        val defaultContentInset = if (shouldDisplayHomeUp()) 0 else 16.toPx()
        toolbar.setContentInsetsAbsolute(defaultContentInset, defaultContentInset)
        toolbar.setContentInsetStartWithNavigation(defaultContentInset)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            if (shouldDisplayHomeUp()) {
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
            // With the default titleRes this sets the title to the string behind
            // R.string.empty_string.
            titleTxt?.let { actionBar.title = it }
        }
        return toolbar
    }

    open fun shouldDisplayHomeUp(): Boolean {
        return true
    }

    open fun supportScrollableToolbar(): Boolean = false

    open fun supportElevationToolbar(): Boolean = true

    open fun withToolbar(): Boolean = true

    /**
     * Joins underscore-separated words with inner capitals and a lowercase first letter:
     * "activity_base_non_elevated" becomes "activityBaseNonElevated".
     */
    private fun String.toCamelCase(): String {
        var result = this.split('_').joinToString("") { word ->
            if (word.isNotEmpty()) {
                (if (word[0].isLowerCase()) word[0].titlecase(Locale.ROOT) else word[0].toString()) +
                        word.substring(1)
            } else {
                word
            }
        }
        if (result.isNotEmpty()) {
            result = result[0].lowercase(Locale.ROOT) + result.substring(1)
        }
        return result
    }

    /**
     * Same as toCamelCase but keeps the first letter upper: "activity_base" becomes
     * "ActivityBase". Empty segments from doubled underscores vanish, so "a__b" becomes "AB".
     */
    private fun String.toCamelCaseUpper(): String {
        return this.split('_').joinToString("") { word ->
            if (word.isNotEmpty()) {
                (if (word[0].isLowerCase()) word[0].titlecase(Locale.ROOT) else word[0].toString()) +
                        word.substring(1)
            } else {
                word
            }
        }
    }

    companion object {
        /**
         * Shared by all activities; set before requesting permissions and consumed by
         * onRequestPermissionsResult.
         */
        var permissionCallback: ((requestCode: Int, permissions: Array<String>, grantResults: IntArray) -> Unit)? = null
    }

}
