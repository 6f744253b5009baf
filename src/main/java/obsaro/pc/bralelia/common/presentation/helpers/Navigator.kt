package obsaro.pc.bralelia.common.presentation.helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.util.UUID
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.app.App
import obsaro.pc.bralelia.base.presentation.activity.BaseResultLauncherActivityKt
import obsaro.pc.bralelia.base.presentation.fragment.BaseFragment
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.extensions.SingleOnStartExecutionObserver
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.showAlert
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.consultations.presentation.activity.ConsultationsActivity
import obsaro.pc.bralelia.finances.presentation.activity.ConvertBraleliaCoinsActivity
import obsaro.pc.bralelia.finances.presentation.activity.DepositActivity
import obsaro.pc.bralelia.finances.presentation.activity.DepositWebViewActivity
import obsaro.pc.bralelia.finances.presentation.activity.WithdrawalSolutionsActivity
import obsaro.pc.bralelia.imageviewer.activities.ImageListViewerActivity
import obsaro.pc.bralelia.imageviewer.activities.SingleImageViewerActivity
import obsaro.pc.bralelia.live.domain.model.PostBroadcastInformation
import obsaro.pc.bralelia.live.presentation.activity.BroadcastDetailsActivity
import obsaro.pc.bralelia.live.presentation.activity.PostBroadcastActivity
import obsaro.pc.bralelia.live.presentation.activity.SeeAllActivity
import obsaro.pc.bralelia.localization.ChangeLanguageActivity
import obsaro.pc.bralelia.login.presentation.activity.LoginActivity
import obsaro.pc.bralelia.main.activities.MainActivity
import obsaro.pc.bralelia.main.activities.ServerErrorActivity
import obsaro.pc.bralelia.messaging.presentation.ChatActivity
import obsaro.pc.bralelia.pickers.presentation.fragment.ListBottomSheet
import obsaro.pc.bralelia.pickers.presentation.model.SimpleTextUiEntity
import obsaro.pc.bralelia.profile.presentation.ProfileActivity
import obsaro.pc.bralelia.rating.RateUserBottomSheet
import obsaro.pc.bralelia.rating.RateUserViewModelParams
import obsaro.pc.bralelia.search.presentation.activity.SearchActivityKt
import obsaro.pc.bralelia.splash.presentation.activity.SplashScreenActivity
import obsaro.pc.bralelia.userinfo.presentation.AddUserInfoActivity
import obsaro.pc.bralelia.userinfo.presentation.activity.UpdateUserInfoActivity
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.verification.presentation.activity.VerificationActivity
import obsaro.pc.bralelia.vo.ImageObj

/**
 * A Kotlin object, so there is one instance per process and previousFragment is global state
 * shared by every caller.
 */
object

Navigator {

    // Opens deepLink as an ACTION_VIEW Intent through the caller's result launcher with request
    // code 0. If checkGuest rejects the link for a guest, nothing starts: the link is saved for
    // later and the alert from checkGuest is shown instead. The guest check, cast and launch all
    // sit inside the try. A null Activity, or one that is not a BaseResultLauncherActivityKt,
    // therefore only prints a stack trace here, while most other launch helpers in this object
    // would throw.
    fun navigateDeepLink(activityFrom: Activity?, deepLink: String) {
        try {
            if (!checkGuest(deepLink, activityFrom)) {
                SharedPrefsHelper.getInstance().toDoNext = "deeplink:$deepLink"
                return
            }

            Log.d("toktok", "Notification deeplink Navigator $deepLink")
            // Which activity receives this Intent is decided by Android's intent resolution for
            // the parsed URI, not by a class named here.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
            (activityFrom as BaseResultLauncherActivityKt).startLauncherForResult(intent, 0)
        } catch (error: Exception) {
            error.printStackTrace()
            return
        }
    }

    // Written only by openFragment, and only when the fragment manager already holds fragments.
    // Reading it before that throws UninitializedPropertyAccessException. @JvmStatic exposes a
    // static getter and setter to Java callers.
    @JvmStatic
    lateinit var previousFragment: Fragment

    // Deep links a guest user is not allowed to open.
    val deniedDeeplink: Array<String> = arrayOf(
        "bralelia://activity/shouldregister",
        "bralelia://activity/call",
        "bralelia://activity/chat/",
        "bralelia://activity/conversations",
        "bralelia://activity/logs"
    )

    fun handleToDoNext(activityFrom: Activity?) {
        // True when the current user is a guest.
        val role = SharedPrefsHelper.getInstance().getCurrentUser().isGuest

        if (role) {
            SharedPrefsHelper.getInstance().toDoNext = null
        }
        // The value is read and then cleared straight away, so a stored action runs at most once,
        // even if this method is called again or the replay fails.
        val toDoNext = SharedPrefsHelper.getInstance().toDoNext
        SharedPrefsHelper.getInstance().toDoNext = null

        if (toDoNext != null && toDoNext.startsWith("deeplink:")) {
            val finalDeeplink = toDoNext.replace("deeplink:", "")
            navigateDeepLink(activityFrom, finalDeeplink)
        } else if (toDoNext == "openInsertUserInfoActivity") {
            // The local named isExpert holds the negation of the user's expert flag. For an expert
            // it is false and the method returns, so AddUserInfoActivity opens only for users who
            // are not experts.
            val isExpert = !SharedPrefsHelper.getInstance().getCurrentUser().isExpert
            if (!isExpert)
                return
            // Launched with an empty analytics source; the cast inside openInsertUserInfoActivity
            // throws if activityFrom is null or not a result launcher.
            openInsertUserInfoActivity(activityFrom, "")

        } else {
            SharedPrefsHelper.getInstance().toDoNext = null
        }
    }

    // Opens ProfileActivity for userId, passing the profile type, chat origin and analytics source
    // as extras. It does nothing if userId is null or empty, or if activityFrom is null.
    @JvmStatic
    fun openUser(
        activityFrom: FragmentActivity?,
        profileType: String?,
        userId: String?,
        fromChat: Boolean? = false,
        startFromStack: Boolean = false,
        analyticsSource: String
    ) {
        if (userId.isNullOrEmpty()) return
        if (activityFrom == null) return
        val intent = Intent(activityFrom, ProfileActivity::class.java)
        intent.putExtra("EXTRA_USER_ID", userId)
        intent.putExtra("EXTRA_IS_FROM_CHAT", fromChat.thisOr(false))
        intent.putExtra("EXTRA_PROFILE_TYPE", profileType)
        intent.putExtra("EXTRA_SOURCE", analyticsSource)
        // With startFromStack, TaskStackBuilder starts the profile together with the parent
        // activities declared for it in the manifest, so Back walks up that parent chain. The
        // caller is not finished and no result is returned.
        if (startFromStack)
            TaskStackBuilder
                    .create(activityFrom)
                    .addNextIntentWithParentStack(intent)
                    .startActivities()
        else {
            // Otherwise the profile is launched through the caller's result launcher with request
            // code 24. This path throws if the activity is not a BaseResultLauncherActivityKt.
            Log.d("toktok:", "Trying to navigate to user $userId")
            (activityFrom as BaseResultLauncherActivityKt).startLauncherForResult(
                intent,
                24
            )
            // The caller is finished right after the launch, so the profile takes its place on the
            // back stack.
            activityFrom.finish()
        }
    }

    @JvmStatic
    fun ProceedToCall(activityFrom: Activity?, expertId: String, callType: String) {
        if (callType == "voice") {
            Navigator.navigateDeepLink(activityFrom, "bralelia://activity/call/voice/$expertId")
        } else {
            Navigator.navigateDeepLink(activityFrom, "bralelia://activity/call/video/$expertId")
        }
    }

    // Opens ChatActivity for userId with request code 1928. It returns early only for a null or
    // empty userId. A null activityFrom reaches the cast and throws.
    @JvmStatic
    fun openChat(
        activityFrom: FragmentActivity?,
        userId: String?,
        fromProfile: Boolean = false,
        analyticsSource: String
    ) {
        if (userId.isNullOrEmpty()) return

        (activityFrom as BaseResultLauncherActivityKt).startLauncherForResult(
            Intent(activityFrom, ChatActivity::class.java)
                .putExtra("EXTRA_SOURCE", analyticsSource)
                .also {
                    // CLEAR_TOP means that if a ChatActivity is already in the task, the
                    // activities above it are removed and that instance receives the Intent.
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    it.putExtra("EXTRA_USER_ID", userId)
                    it.putExtra("EXTRA_FROM_PROFILE", fromProfile)
                }, 1928
        )
    }

    // Returns true when navigation may go ahead. A non-guest always passes, whatever deepLink is.
    fun checkGuest(deepLink: String?, activityFrom: Activity?): Boolean {
        val isGuest = SharedPrefsHelper.getInstance().getCurrentUser().isGuest
        if (!isGuest) return true

        val bool = deepLink != null && deniedDeeplink.none { deepLink.contains(it) }
        // The register alert is shown only when the check fails and an activity is available. Its
        // last argument is the login deep link handed to showAlert.
        if (!bool && activityFrom != null) {
            activityFrom.showAlert(
                activityFrom.getString(R.string.you_must_register_alert),
                activityFrom.getString(R.string.yes),
                activityFrom.getString(R.string.no),
                "bralelia://activity/login"
            )
        }
        return bool
    }

    // Starts an outgoing call through OutgoingCallAction. The work is registered as a
    // SingleOnStartExecutionObserver on the activity lifecycle rather than run directly. A null
    // activity does nothing.
    @JvmStatic
    fun outGoingCall(
        activity: FragmentActivity?,
        callType: String,
        userId: String,
        userFullName: String,
        amount: Float,
        braleliaId: String,
        pictureUrl: String,
        userLevel: String,
        source: String
    ) {
        activity?.let {
            it.lifecycle.addObserver(SingleOnStartExecutionObserver {
                // invoke runs in a coroutine on the activity's lifecycleScope, which is cancelled
                // when the activity is destroyed. The same activity is passed as both of the
                // action's second and third arguments.
                it.lifecycleScope.launch {
                    OutgoingCallAction(
                        callType,
                        activity,
                        activity,
                        amount,
                        braleliaId,
                        pictureUrl,
                        userFullName,
                        userId,
                        userLevel,
                        source
                    ).invoke()
                }
            })
        }
    }

    // Goes through navigateDeepLink, so guests pass the gate: the certificates link contains none
    // of the denied entries.
    fun openGalleryActivity(activityFrom: Activity?, userId: String) {
        navigateDeepLink(
            activityFrom,
            "bralelia://activity/certificates/$userId"
        )
    }

    // Same routing as openGalleryActivity, using the reviews link, which guests are also allowed
    // to open.
    fun openReviewsActivity(activityFrom: Activity?, userId: String) {
        navigateDeepLink(
            activityFrom,
            "bralelia://activity/reviews/$userId"
        )
    }

    // A plain startActivity with no result launcher and no analytics extra. It returns null and
    // starts nothing when activity is null.
    fun openMainActivity(activity: Activity?) =
        activity?.let {
            activity.startActivity(Intent(it, MainActivity::class.java))
        }

    /**
     * Utility method to start an activity whose result is delivered back to
     * the calling activity.
     * @param activityFrom The current running [Activity]; it must be a
     * [BaseResultLauncherActivityKt].
     * @param kClass [Class] that identifies the [Activity] that has to start.
     * @param intentBlock use this block if you want to add extra/flags to the intent.
     */
    fun startActivity(
        activityFrom: Activity?,
        kClass: Class<*>, analyticsSource: String,
        requestCode: Int = 1928,
        intentBlock: Intent.() -> Intent = { this }
    ) {
        (activityFrom as BaseResultLauncherActivityKt).startLauncherForResult(
            Intent(activityFrom, kClass).putExtra("EXTRA_SOURCE", analyticsSource)
                .intentBlock(),
            requestCode
        )
    }

    /**
     * Utility method to start an activity whose result is delivered back to
     * the calling fragment.
     * @param fragment The current running [BaseFragment].
     * @param kClass [Class] that identifies the [Activity] that has to start.
     * @param intentBlock use this block if you want to add extra/flags to the intent.
     */
    fun startActivity(
        fragment: BaseFragment?, kClass: Class<*>, analyticsSource: String,
        requestCode: Int = 1928,
        intentBlock: Intent.() -> Intent = { this }
    ) {
        // A null fragment is a no-op. The Intent is built from fragment.context, and the result is
        // delivered to the fragment's own launcher rather than to its activity.
        fragment?.let {
            fragment.startLauncherForResult(
                Intent(fragment.context, kClass)
                    .putExtra("EXTRA_SOURCE", analyticsSource)
                    .intentBlock(), requestCode
            )
        }
    }

    // Language picker: up to 10 selections, searchable by default, with the picker type
    // "languages".
    @JvmStatic
    fun openLanguagesPicker(
        activity: Activity?,
        requestCode: String,
        alreadySelectedListIds: List<String> = listOf()
    ) {
        // The Int title and subtitle resolve this call to the @StringRes overload, which looks up
        // the strings before building the sheet.
        openListBottomSheet(
            activity,
            R.string.bottom_sheet_picker_languages_title,
            R.string.bottom_sheet_picker_languages_subtitle,
            requestCode,
            alreadySelectedListIds = alreadySelectedListIds,
            quantity = 10, type = "languages"
        )
    }

    // Country picker limited to a single selection; it stays searchable.
    @JvmStatic
    fun openCountryPicker(
        activity: Activity?,
        requestCode: String,
        alreadySelectedListIds: List<String> = listOf()
    ) {
        openListBottomSheet(
            activity,
            R.string.bottom_sheet_picker_countries_title,
            R.string.bottom_sheet_picker_countries_subtitle,
            requestCode,
            alreadySelectedListIds = alreadySelectedListIds,
            quantity = 1, type = "countries"
        )
    }

    // Profession picker: single selection with search turned off.
    @JvmStatic
    fun openProfessionsPicker(
        activity: Activity?,
        requestCode: String,
        alreadySelectedListIds: List<String> = listOf()
    ) {
        openListBottomSheet(
            activity,
            R.string.bottom_sheet_picker_professions_title,
            R.string.bottom_sheet_picker_professions_subtitle,
            requestCode,
            alreadySelectedListIds = alreadySelectedListIds,
            quantity = 1, searchable = false, type = "professions"
        )
    }

    // Uses the android_empty_text resource as its subtitle; single selection, not searchable.
    @JvmStatic
    fun openPersonalClientsPicker(
        activity: Activity?,
        requestCode: String,
        alreadySelectedListIds: List<String> = listOf()
    ) {
        openListBottomSheet(
            activity,
            R.string.consultations_per_month_title,
            R.string.android_empty_text,
            requestCode,
            alreadySelectedListIds = alreadySelectedListIds, type = "personal_clients",
            quantity = 1, searchable = false
        )
    }

    // professionId travels as EXTRA_KEY, so the sheet can scope the specialities it shows to that
    // profession.
    @JvmStatic
    fun openSpecialitiesPicker(
        activity: Activity?,
        requestCode: String,
        professionId: String,
        alreadySelectedListIds: List<String> = listOf()
    ) {
        openListBottomSheet(
            activity,
            R.string.bottom_sheet_picker_speciality_title,
            R.string.bottom_sheet_picker_speciality_subtitle,
            requestCode,
            alreadySelectedListIds = alreadySelectedListIds, type = "specialities",
            key = professionId, quantity = 1, searchable = false
        )
    }


    // Shows a caller-supplied list rather than a typed picker.
    @JvmStatic
    fun openRemindersBottomSheet(
        activity: Activity?,
        title: String,
        subtitle: String,
        requestCode: String,
        list: List<BaseUiEntity>,
        alreadySelectedListIds: List<String>,
        maxSelection: Int
    ) {
        // The positional arguments map to list, alreadySelectedListIds, quantity (maxSelection),
        // searchable false, isGrid true and allowSelection true. applyDecorator is set to true,
        // which only this String overload accepts. The tag falls back to a fresh random UUID.
        openListBottomSheet(
            activity, title, subtitle, requestCode, list,
            alreadySelectedListIds, maxSelection, false, true, true,
            applyDecorator = true
        )
    }

    // Adds or replaces fragment in R.id.container once the SingleOnStartExecutionObserver fires. A
    // non-null activity that is not an AppCompatActivity makes the cast throw.
    @JvmStatic
    fun openFragment(
        activity: Activity?,
        fragment: Fragment,
        replace: Boolean,
        addToBackStack: Boolean,
        bundle: Bundle?,
        analyticsSource: String? = null,
        userId: String? = null
    ) {
        if (bundle != null) return
        (activity as AppCompatActivity?)?.let {
            // Everything below runs inside the observer's callback, not at call time.
            it.lifecycle.addObserver(SingleOnStartExecutionObserver {
                val fragmentTransaction = it.supportFragmentManager.beginTransaction()

                // Captures the last fragment already in the manager before the transaction changes
                // it. When the manager is empty, previousFragment keeps its old value or stays
                // uninitialised.
                if (it.supportFragmentManager.fragments.isNotEmpty())
                    previousFragment = it.supportFragmentManager.fragments.last()

                if (analyticsSource != null) {
                    // Written only into an existing arguments bundle. If fragment.arguments is
                    // null, the source and the user id below are silently dropped.
                    fragment.arguments?.putString("EXTRA_SOURCE", analyticsSource)
                }

                if (userId != null)
                    fragment.arguments?.putString("EXTRA_USER_ID", userId)
                // The fragment's simple class name is used as the tag, so two fragments of the
                // same class share a tag.
                if (replace) {
                    fragmentTransaction.replace(
                        R.id.container,
                        fragment,
                        fragment::class.java.simpleName
                    )
                } else {
                    fragmentTransaction.add(
                        R.id.container,
                        fragment,
                        fragment::class.java.simpleName
                    )
                }
                // The back-stack entry is named after the same class name, so popping by that name
                // reaches the most recent transaction with it.
                if (addToBackStack) {
                    fragmentTransaction.addToBackStack(fragment::class.java.simpleName)
                }
                // commit is asynchronous. Like any commit, it throws IllegalStateException if it
                // runs after the activity's state has been saved.
                fragmentTransaction.commit()
            })
        }
    }

    // Opens SeeAllActivity with the list type and title as extras, using request code 1928; there
    // is no null check before the cast.
    @JvmStatic
    fun openSeeAll(
        activityFrom: Activity?,
        type: String,
        title: String,
        analyticsSource: String
    ) {
        (activityFrom as BaseResultLauncherActivityKt).startLauncherForResult(
            Intent(activityFrom, SeeAllActivity::class.java)
                .putExtra("EXTRA_SOURCE", analyticsSource)
                .also {
                    it.putExtra("EXTRA_TYPE", type)
                    it.putExtra("EXTRA_TITLE", title)
                }, 1928
        )
    }

    // Resolves the report title and subtitle and shows the report_subjects array as a
    // single-choice, non-searchable sheet. A null activity does nothing.
    @JvmStatic
    fun openReportSubjectsBottomSheet(activity: Activity?, requestCode: String) {
        activity?.let {
            val title = it.getString(R.string.bottom_sheet_picker_report_subjects_title)
            val subtitle = it.getString(R.string.bottom_sheet_picker_report_subjects_subtitle)
            openListBottomSheetArrayRes(
                it,
                title,
                subtitle,
                requestCode,
                R.array.report_subjects
            )
        }
    }

    // Same flow as openReportSubjectsBottomSheet, but with the help strings and the help_subjects
    // array.
    @JvmStatic
    fun openHelpSubjectsBottomSheet(activity: Activity?, requestCode: String) {
        activity?.let {
            val title = it.getString(R.string.bottom_sheet_picker_report_help_title)
            val subtitle = it.getString(R.string.bottom_sheet_picker_report_help_subtitle)
            openListBottomSheetArrayRes(
                it,
                title,
                subtitle,
                requestCode,
                R.array.help_subjects
            )
        }
    }

    // Restarts the app from the application context by using the package's launch Intent, not a
    // reference to SplashScreenActivity.
    @JvmStatic
    fun openSplashScreenActivity() {
        App.instance.applicationContext.let { context ->
            val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            // NEW_TASK is required when starting from a non-activity context, and CLEAR_TASK
            // removes every activity already in that task, so the app comes back up from its
            // launcher entry.
            launchIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(launchIntent)
        }
    }

    // The OpenSetRates action is attached as a SingleOnStartExecutionObserver. A null activity
    // does nothing.
    fun openSetRates(activityFrom: AppCompatActivity?, analyticsSource: String) {
        activityFrom?.let {
            it.lifecycle?.let {
                // The action is built now; the observer runs it on the next start.
                it.addObserver(SingleOnStartExecutionObserver(OpenSetRatesAction(activityFrom, analyticsSource)))
            }
        }
    }

    /**
     * Starts the verification screen from an activity; the result is
     * delivered back to it.
     * @param activityFrom The current running [Activity]; it must be a
     * [BaseResultLauncherActivityKt].
     * @param requestCode The request code to identify the result.
     * @param analyticsSource Analytics source of this redirection.
     */
    fun openVerification(
        activityFrom: Activity?,
        analyticsSource: String,
        requestCode: Int = 1928
    ) {
        (activityFrom as BaseResultLauncherActivityKt).startLauncherForResult(
            Intent(activityFrom, VerificationActivity::class.java)
                .putExtra("EXTRA_SOURCE", analyticsSource), requestCode
        )
    }

    /**
     * Starts the verification screen from a fragment; the result is
     * delivered back to it.
     * @param fragment You can pass the current running [Fragment].
     * @param requestCode The request code to identify the result.
     * @param analyticsSource Analytics source of this redirection.
     */
    fun openVerification(fragment: BaseFragment?, analyticsSource: String, requestCode: Int) {
        // A null fragment is a no-op. Otherwise VerificationActivity starts through the fragment's
        // launcher with the caller's request code, which has no default in this overload.
        fragment?.let {
            it.startLauncherForResult(
                Intent(it.context, VerificationActivity::class.java)
                    .putExtra("EXTRA_SOURCE", analyticsSource), requestCode
            )
        }
    }

    // Opens ServerErrorActivity with the error code, message and expiry as extras and an empty
    // analytics source. The cast throws for a null Activity or one that is not a result launcher.
    fun openErrorActivity(
        activityFrom: Activity?,
        code: Int,
        message: String,
        expiry: Long
    ) {
        val launcher = activityFrom as BaseResultLauncherActivityKt
        val intent = Intent(launcher, ServerErrorActivity::class.java)
            .putExtra("EXTRA_SOURCE", String.empty())
            .apply {
                putExtra("EXTRA_ERROR_TYPE", code)
                putExtra("EXTRA_MESSAGE", message)
                putExtra("EXTRA_EXPIRY", expiry)
                // Assigning flags replaces any flags set earlier. SINGLE_TOP delivers the Intent
                // to an existing ServerErrorActivity at the top of the task instead of stacking a
                // second one.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        launcher.startLauncherForResult(
            intent,
            1928
        )
    }

    // Shows dialogFragment once the SingleOnStartExecutionObserver fires. This helper uses a safe
    // cast, so a null Activity or one that is not an AppCompatActivity silently does nothing
    // rather than throwing.
    @JvmStatic
    fun openBottomSheet(
        activity: Activity?, dialogFragment: DialogFragment,
        tag: String = UUID.randomUUID().toString(),
        analyticsSource: String = String.empty()
    ) {
        (activity as? AppCompatActivity)?.let {
            it.lifecycle.addObserver(SingleOnStartExecutionObserver {
                // The source is written only if the dialog already has arguments.
                // openListBottomSheet and openRateUser set arguments before calling here, so their
                // source is kept.
                dialogFragment.arguments?.putString("EXTRA_SOURCE", analyticsSource)
                // The same tag names both the dialog and its back-stack entry. With the random
                // UUID default, every call gets its own entry, and Back pops the dialog.
                dialogFragment.show(it.supportFragmentManager.beginTransaction().addToBackStack(tag), tag)
            })
        }
    }

    // Builds a ListBottomSheet with every option packed into its arguments and shows it through
    // openBottomSheet. Defaults: no selection limit (Int.MAX_VALUE), searchable, grid layout,
    // selection allowed, no decorator. A null activity does nothing.
    @JvmStatic
    fun openListBottomSheet(
        activity: Activity?, title: String = String.empty(), subtitle: String = String.empty(),
        requestCode: String = String.empty(), list: List<BaseUiEntity> = listOf(),
        alreadySelectedListIds: List<String> = listOf(), quantity: Int = Int.MAX_VALUE,
        searchable: Boolean = true, isGrid: Boolean = true,
        allowSelection: Boolean = true, type: String = String.empty(),
        key: String = String.empty(), tag: String = UUID.randomUUID().toString(),
        applyDecorator: Boolean = false
    ) {
        activity?.let {
            openBottomSheet(
                it,
                ListBottomSheet::class.java.newInstance().apply {
                    arguments = bundleOf(
                        "EXTRA_LIST_UI_MODELS" to list,
                        "EXTRA_ALREADY_SELECTED_IDENTIFIERS" to
                                alreadySelectedListIds,
                        "EXTRA_MAX_SELECTION" to quantity,
                        "EXTRA_TITLE" to title,
                        "EXTRA_SUBTITLE" to subtitle,
                        "EXTRA_REQUEST_CODE" to requestCode,
                        "EXTRA_IS_SEARCHABLE" to searchable,
                        "EXTRA_IS_GRID" to isGrid,
                        "EXTRA_ALLOW_SELECTION" to allowSelection,
                        "EXTRA_TYPE" to type,
                        "EXTRA_KEY" to key,
                        "EXTRA_APPLY_DECORATOR" to applyDecorator
                    )
                }, tag
            )
        }
    }

    // Resource-id variant: it resolves the title and subtitle strings and delegates to the String
    // overload. It never forwards applyDecorator, so sheets opened this way always get false.
    @JvmStatic
    fun openListBottomSheet(
        activity: Activity?, @StringRes title: Int = R.string.empty_string,
        @StringRes subtitle: Int = R.string.empty_string, requestCode: String = String.empty(),
        list: List<BaseUiEntity> = listOf(), alreadySelectedListIds: List<String> = listOf(),
        quantity: Int = Int.MAX_VALUE, searchable: Boolean = true, isGrid: Boolean = true,
        allowSelection: Boolean = true, type: String = String.empty(),
        key: String = String.empty(), tag: String = UUID.randomUUID().toString()
    ) {
        // it.getString needs valid string ids; the default R.string.empty_string stands in when no
        // title or subtitle is given.
        activity?.let {
            openListBottomSheet(
                it, it.getString(title), it.getString(subtitle),
                requestCode, list, alreadySelectedListIds, quantity, searchable,
                isGrid, allowSelection, type, key, tag
            )
        }
    }

    // Shows a string-array resource as a single-choice, non-searchable list, leaving the other
    // options at their defaults.
    @JvmStatic
    fun openListBottomSheetArrayRes(
        activity: Activity?, title: String = String.empty(), subtitle: String = String.empty(),
        requestCode: String, @ArrayRes arrayRes: Int
    ) {
        activity?.let {
            openListBottomSheet(
                it,
                title,
                subtitle,
                requestCode,
                it.resources.getStringArray(arrayRes)
                    .map {
                        // Each array string is passed as both constructor arguments of its entity.
                        SimpleTextUiEntity(it, it)
                    },
                quantity = 1, searchable = false
            )
        }
    }

    // Opens SingleImageViewerActivity with the image URL and the save-destination root path, an
    // empty analytics source and request code 1928. A null imageUrl is still put into the extras
    // as null.
    @JvmStatic
    fun openImageViewerActivity(
        activityFrom: Activity?,
        imageUrl: String?,
        rootPathDirToSaveInto: String
    ) {
        val analyticsSource: String = String.empty()

        (activityFrom as BaseResultLauncherActivityKt).startLauncherForResult(
            Intent(activityFrom, SingleImageViewerActivity::class.java)
                .putExtra("EXTRA_SOURCE", analyticsSource)
                .also {
                    it.putExtra("EXTRA_IMAGE_URL", imageUrl)
                    it.putExtra("EXTRA_DESTINATION_ROOT_PATH", rootPathDirToSaveInto)
                },
            1928
        )
    }

    // Opens ImageListViewerActivity on the given list, starting at currentPosition, with the
    // caller's request code. The index is passed on without any range check.
    @JvmStatic
    fun openListImageViewerActivity(
        activityFrom: Activity?,
        list: ArrayList<ImageObj>,
        currentPosition: Int,
        requestCode: Int
    ) {
        val analyticsSource: String = String.empty()
        (activityFrom as BaseResultLauncherActivityKt).startLauncherForResult(
            Intent(activityFrom, ImageListViewerActivity::class.java)
                .putExtra("EXTRA_SOURCE", analyticsSource)
                .also {
                    it.putExtra("EXTRA_PATHS_OR_URLS_LIST", list)
                    it.putExtra("CURRENT_POS", currentPosition)
                },
            requestCode
        )
    }

    // Opens LoginActivity with optional user id, campaign, referral and broadcast extras. Each
    // value that is null is put into the extras as null. A null activityFrom returns early.
    @JvmStatic
    fun openLogin(
        activityFrom: Activity?,
        userId: String? = null,
        utmMedium: String? = null,
        utmSource: String? = null,
        utmCampaign: String? = null,
        utmTerm: String? = null,
        utmContent: String? = null,
        referredBy: String? = null,
        broadcastId: String? = null
    ) {
        if (activityFrom == null) return
        Log.d("toktok:", "openLogin referredBy $referredBy broadcastId $broadcastId");
        val analyticsSource: String = String.empty()
        (activityFrom as BaseResultLauncherActivityKt).startLauncherForResult(
            Intent(activityFrom, LoginActivity::class.java).putExtra("EXTRA_SOURCE", analyticsSource)
                .also {
                    it.putExtra("EXTRA_USER_ID", userId)
                    it.putExtra("EXTRA_CAMPAIGN_MEDIUM", utmMedium)
                    it.putExtra("EXTRA_CAMPAIGN_SOURCE", utmSource)
                    it.putExtra("EXTRA_CAMPAIGN_NAME", utmCampaign)
                    it.putExtra("EXTRA_CAMPAIGN_TERM", utmTerm)
                    it.putExtra("EXTRA_CAMPAIGN_CONTENT", utmContent)
                    it.putExtra("EXTRA_REFERRED_BY", referredBy)
                    // This key has no EXTRA_ prefix, matching the key openBroadcastDetailsActivity
                    // uses.
                    it.putExtra("broadcastId", broadcastId)
                },
            1928
        )
        // Runs after the launch request. It finishes the caller and every activity below it in the
        // task that shares its affinity, so Back from login does not return to them.
        ActivityCompat.finishAffinity(activityFrom)
    }

    // Bundles all rating inputs into one RateUserViewModelParams under "PARAM" and shows
    // RateUserBottomSheet through openBottomSheet with its default random tag and empty source.
    @JvmStatic
    fun openRateUser(
        activity: Activity?, senderId: String, receiverId: String, callId: String,
        rateType: String, userFullName: String, duration: Int, cost: Double, userImageUrl: String
    ) {
        openBottomSheet(
            activity,
            RateUserBottomSheet::class.java.newInstance().apply {
                arguments = bundleOf(
                    "PARAM" to
                            RateUserViewModelParams(
                                senderId, receiverId, callId, rateType,
                                userFullName, duration, cost,
                                userImageUrl
                            )
                )
            }
        )
    }

    // Opens BroadcastDetailsActivity with the broadcast id under the plain "broadcastId" key and
    // request code 1928.
    fun openBroadcastDetailsActivity(activityFrom: Activity?, broadcastId: String, analyticsSource: String) {
        (activityFrom as BaseResultLauncherActivityKt).startLauncherForResult(
            Intent(activityFrom, BroadcastDetailsActivity::class.java).putExtra("EXTRA_SOURCE", analyticsSource)
                .also {
                    it.putExtra("broadcastId", broadcastId)
                },
            1928
        )
    }

    // Passes the whole PostBroadcastInformation object as a single extra to PostBroadcastActivity.
    fun openPostBroadcast(activity: Activity?, info: PostBroadcastInformation, analyticsSource: String) {
        (activity as BaseResultLauncherActivityKt).startLauncherForResult(
            Intent(activity, PostBroadcastActivity::class.java).putExtra("EXTRA_SOURCE", analyticsSource)
                .also {
                    it.putExtra("EXTRA_POST_BROADCAST_INFO", info)
                },
            1928
        )
    }

    // Opens WithdrawalSolutionsActivity with the withdraw flag and the min/max amounts as Float
    // extras.
    fun openWithdrawActivity(
        activityFrom: Activity?,
        userWantToWithdraw: Boolean,
        minWithdrawalAmount: Float,
        maxWithdrawalAmount: Float,
        analyticsSource: String
    ) {
        // checkGuest with a null link always fails for guests, so a guest sees the register alert
        // and nothing opens.
        if (!checkGuest(null, activityFrom)) return
        (activityFrom as BaseResultLauncherActivityKt).startLauncherForResult(
            Intent(activityFrom, WithdrawalSolutionsActivity::class.java)
                .putExtra("EXTRA_SOURCE", analyticsSource)
                .also {
                    it.putExtra("EXTRA_USER_WANT_TO_WITHDRAW", userWantToWithdraw)
                    it.putExtra("EXTRA_MIN_WITHDRAWAL_AMOUNT", minWithdrawalAmount)
                    it.putExtra("EXTRA_MAX_WITHDRAWAL_AMOUNT", maxWithdrawalAmount)

                }, 1928
        )
    }

    // EXTRA_FROM_SPLASH is true only when the caller is a SplashScreenActivity, which lets the
    // language screen know it was opened during startup.
    fun openChangeLanguage(activity: Activity?) {
        val analyticsSource = String.empty()
        (activity as BaseResultLauncherActivityKt).startLauncherForResult(
            Intent(activity, ChangeLanguageActivity::class.java)
                .putExtra("EXTRA_SOURCE", analyticsSource)
                .also { it.putExtra("EXTRA_FROM_SPLASH", activity is SplashScreenActivity) },
            1928
        )
    }

    // Opens ConsultationsActivity for non-guests; a guest gets the register alert instead.
    fun openConsultations(
        activity: Activity?,
        analyticsSource: String = String.empty()
    ) {
        if (!checkGuest(null, activity))
            return
        (activity as BaseResultLauncherActivityKt).startLauncherForResult(
            Intent(activity, ConsultationsActivity::class.java)
                .putExtra("EXTRA_SOURCE", analyticsSource),
            1928
        )
    }

    // Opens search with an empty analytics source and no guest check.
    fun openSearch(activity: Activity?) {
        val analyticsSource = String.empty()

        (activity as BaseResultLauncherActivityKt).startLauncherForResult(
            Intent(activity, SearchActivityKt::class.java)
                .putExtra("EXTRA_SOURCE", analyticsSource),
            1928
        )
    }


    // Opens DepositWebViewActivity from a fragment. Unlike most extras here, these keys have no
    // EXTRA_ prefix. action and expertId default to empty strings, and a null fragment is a no-op.
    fun openDepositWebView(
        fragment: BaseFragment?, messageHtml: String,
        isLink: Boolean, isFunction: Boolean, requestCode: Int, extraParams: String,
        action: String = "", expertId: String = ""
    ) {
        val analyticsSource = String.empty()
        fragment?.let {
            fragment.startLauncherForResult(
                Intent(fragment.context, DepositWebViewActivity::class.java)
                    .putExtra("EXTRA_SOURCE", analyticsSource)
                    .apply {
                        putExtra("html", messageHtml)
                        putExtra("isLink", isLink)
                        putExtra("isFunction", isFunction)
                        putExtra("extraParams", extraParams)
                        putExtra("action", action)
                        putExtra("expertId", expertId)
                    }, requestCode
            )
        }
    }

    // Opens ConvertBraleliaCoinsActivity for non-guests only; guests are stopped by the null-link
    // check.
    fun openConvertCoinsActivity(
        activityFrom: Activity?,
        analyticsSource: String
    ) {
        if (!checkGuest(null, activityFrom))
            return
        (activityFrom as BaseResultLauncherActivityKt).startLauncherForResult(
            Intent(activityFrom, ConvertBraleliaCoinsActivity::class.java)
                .putExtra("EXTRA_SOURCE", analyticsSource),
            1928
        )
    }

    // Opens DepositActivity for non-guests only, with the same guest gate as
    // openConvertCoinsActivity.
    fun openDeposit(
        activityFrom: Activity?,
        analyticsSource: String
    ) {
        if (!checkGuest(null, activityFrom))
            return
        (activityFrom as BaseResultLauncherActivityKt).startLauncherForResult(
            Intent(activityFrom, DepositActivity::class.java)
                .putExtra("EXTRA_SOURCE", analyticsSource),
            1928
        )
    }

    // Opens AddUserInfoActivity with no guest check. handleToDoNext calls this with an empty
    // source.
    fun openInsertUserInfoActivity(activityFrom: Activity?, analyticsSource: String) {
        (activityFrom as BaseResultLauncherActivityKt).startLauncherForResult(
            Intent(activityFrom, AddUserInfoActivity::class.java)
                .putExtra("EXTRA_SOURCE", analyticsSource),
            1928
        )
    }

    // Opens UpdateUserInfoActivity with the caller's request code and no guest check.
    fun openUpdateUserInfo(
        activityFrom: Activity?,
        analyticsSource: String,
        requestCode: Int
    ) {
        (activityFrom as BaseResultLauncherActivityKt).startLauncherForResult(
            Intent(activityFrom, UpdateUserInfoActivity::class.java)
                .putExtra("EXTRA_SOURCE", analyticsSource),
            requestCode
        )
    }

    // Attaches the OpenMyProfile action as a SingleOnStartExecutionObserver, but only for
    // non-guests. For a guest with a non-null activity, checkGuest shows the register alert.
    fun openMyProfile(activityFrom: AppCompatActivity?, analyticsSource: String) {
        if (!checkGuest(null, activityFrom))
            return
        // A null activity passes the guest check without an alert for a non-guest, then does
        // nothing here.
        activityFrom?.let {
            activityFrom.lifecycle?.let {
                // The action is built now; the observer runs it on the next start.
                it.addObserver(SingleOnStartExecutionObserver(OpenMyProfileAction(activityFrom, analyticsSource)))
            }
        }
    }
}
