/*
 * Runs the profile screen. It turns button, item and list-sheet events received through EventBus
 * into ProfileViewModel calls, and turns the view model's single-event commands back into
 * navigation, dialogs and intents. Fragment arguments, read in getViewModelDynamicParams, decide
 * whether the current user's own profile ("me") or another user's is shown. They also set
 * setRates, which onViewCreated reads to open FragmentHostActivity with target "40" behind a
 * permission check. Sharing goes through a lazily built bottom sheet. The verification popup is
 * kept in alertDialog so repeated triggers do not stack and a later CheckKycSetup command can
 * close it.
 */
package obsaro.pc.bralelia.profile.presentation

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.android.material.snackbar.Snackbar
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.bottomsheet.GenericBottomSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.data.ShareSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SimpleSheetItem
import obsaro.pc.bralelia.common.presentation.extensions.batchRequestPermissions
import obsaro.pc.bralelia.common.presentation.extensions.composeEmail
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.formatCurrency
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.databinding.ProfileCompletionDialogBinding
import obsaro.pc.bralelia.login.presentation.fragment.OfferPaidConsultationFragment
import obsaro.pc.bralelia.main.fragments.ExpertSuccessFragment
import obsaro.pc.bralelia.notification.activities.FragmentHostActivity
import obsaro.pc.bralelia.pickers.eventbus.ListBottomSheetEvent
import obsaro.pc.bralelia.settings.presentation.fragment.AvailabilityFragment
import obsaro.pc.bralelia.utils.config.Config
import obsaro.pc.bralelia.utils.customviews.ActionButton
import obsaro.pc.bralelia.utils.helpers.ShareHelper
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class ProfileFragment :
    BaseRefreshListFragment<ProfileViewModel.ProfileState, ProfileViewModel>(ProfileViewModel::class) {
    /**
     * Holds the verification popup built by onVerifyProfilePopup. It is null until that popup is
     * first built. Its isShowing flag stops a second copy from being built, and a CheckKycSetup
     * command with isOutgoing false dismisses it.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Copied from the SET_RATES argument each time getViewModelDynamicParams runs. It is false
     * when the argument is missing.
     */
    var setRates: Boolean = false
    /**
     * Created on first use from the host activity's fragment manager and the ShareSheet data. The
     * same instance is then reused, and showShareSheet replaces its click handler on every call.
     */
    private val shareSheet: GenericBottomSheet by lazy {
        GenericBottomSheet(activity?.supportFragmentManager).apply {
            setData(ShareSheet)
        }
    }

    /**
     * Closes the whole host activity instead of popping a fragment.
     */
    override fun backPressed(): Boolean {
        activity?.finish()
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_profile
    }

    /**
     * Each argument falls back to an empty string or false when it is missing. A value of another
     * type makes the cast throw. Besides returning the parameters, this updates setRates as a side
     * effect. The array order (analyticsSource, raw userId, resolved id, type, update flag) is
     * positional, so it must stay in step with whatever consumes it.
     */
    override fun getViewModelDynamicParams(): Array<Any?> {
        val userId: String by lazy { (arguments?.get("EXTRA_USER_ID") ?: String.empty()) as String }
        val setRate: Boolean by lazy { (arguments?.get("SET_RATES") ?: false) as Boolean }
        val profileType: String by lazy { (arguments?.get("EXTRA_PROFILE_TYPE") ?: String.empty()) as String }
        val shouldOpenUpdateFragment: Boolean by lazy {
            (arguments?.get(
                "EXTRA_UPDATE_PROFILE"
            ) ?: false) as Boolean
        }
        val myId = SharedPrefsHelper.getInstance().currentUser.id
        setRates = setRate
        // The id collapses to "profile" when it equals the signed-in user's id or is already
        // "profile". Example: myId "a1" and userId "a1" give "profile" and type "me". userId "b2"
        // with profile type "users" gives "b2" and type "users".
        val actualId = if (userId != myId && userId != "profile") userId else "profile"
        val type: String
        if (actualId == "profile") {
            type = "me"
        } else {
            type =profileType
        }

        Log.d("toktok:","MyID: $myId, actualId: $userId, Type: $type")
        // The raw userId is passed second and the resolved actualId third, so both forms reach the
        // consumer.
        return arrayOf(analyticsSource, userId, actualId, type, shouldOpenUpdateFragment)
    }

    override fun titleRes() = R.string.profile

    override fun supportPagination() = false

    override fun addRecyclerViewBottomPadding() = 0

    @Subscribe
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun onButtonAction(buttonAction: ActionButton.ButtonAction) {
        when (buttonAction) {
            is ActionButton.ButtonAction.CommunicationButton ->
                if (buttonAction.type == "chat") {
                    mViewModel.handleChatClicked()
                } else {
                    mViewModel.handleCallClicked(buttonAction.type, buttonAction.amount)
                }
            is ActionButton.ButtonAction.FreeIntro ->
                mViewModel.onRequestFreeIntroClicked()
            is ActionButton.ButtonAction.ProfileImage ->
                mViewModel.onProfilePictureClicked()
            is ActionButton.ButtonAction.ShareProfile ->
                showShareSheet(buttonAction.url)
            is ActionButton.ButtonAction.Donate ->
                handleDonationClicked(buttonAction.amount)
            is ActionButton.ButtonAction.AllReviews ->
                mViewModel.onReviewsClicked()
            is ActionButton.ButtonAction.OpenProfile ->
                mViewModel.onReviewsProfileClicked(buttonAction.userId)
            is ActionButton.ButtonAction.InactivatedButton ->
                mViewModel.onInactivatedButtonClicked(buttonAction.extra)
            is ActionButton.ButtonAction.VerifyProfile ->
                mViewModel.onVerifyProfileClicked()
            is ActionButton.ButtonAction.SuccessExpert ->
                Navigator.openFragment(
                    activity,
                    ExpertSuccessFragment::class.java.newInstance().apply { arguments = bundleOf() },
                    addToBackStack = true,
                    replace = false,
                    bundle = null
                )
            is ActionButton.ButtonAction.BecomeAnExpert ->
                Navigator.openInsertUserInfoActivity(activity, "")
            is ActionButton.ButtonAction.FollowUnfollow ->
                mViewModel.followUnfollowUser()
            else -> {}
        }
    }

    @Subscribe
    override fun onItemAction(itemAction: ItemAction) {
        // The base class handles the event first. The profile-specific actions below are then
        // handled in addition.
        super.onItemAction(itemAction)
        when (itemAction) {
            is ItemAction.BlocUnblockUser ->
                mViewModel.onBlockUnblockClicked()
            is ItemAction.Gallery ->
                mViewModel.onGalleryClicked()
            is ItemAction.ReportUser ->
                mViewModel.onReportUserClicked()
            is ItemAction.AvailabilitySchedule ->
                mViewModel.onOpenAvailabilityScheduleClicked()
            is ItemAction.EditProfile -> {
                mViewModel.onEditProfileClicked()
            }
            is ItemAction.BecomeAnExpert -> {
                mViewModel.onBecomeAnExpertClicked()
            }
            else -> {}
        }
    }

    /**
     * The request code is not checked. Any RESULT_OK carrying EXTRA_PROFILE_COMPLETED = true shows
     * the verification popup. A RESULT_OK without that flag does nothing and is not passed to
     * super; every other result code goes to super.
     */
    override fun onLauncherResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (data?.getBooleanExtra("EXTRA_PROFILE_COMPLETED", false) == true)
                    onVerifyProfilePopup()
            }
            else -> super.onLauncherResult(requestCode, resultCode, data)
        }
    }

    @Subscribe
    fun onListBottomSheetEvent(listBottomSheetEvent: ListBottomSheetEvent) {
        // Only picks from the report-subject sheet are handled. The first selected entry, which
        // may be null, goes to composeEmail together with a body formatted with the current user's
        // id followed by the reported user's id, in that order.
        if (listBottomSheetEvent.requestCode == REPORT_SUBJECTS_REQUEST_CODE)
            activity.composeEmail(
                listBottomSheetEvent.firstSelectedOrNull,
                String.format(
                    getString(R.string.report_email_body),
                    SharedPrefsHelper.getInstance().currentUser.id,
                    mViewModel.otherUser._id
                )
            )
    }

    override suspend fun onNewCommand(it: BaseSingleEventCommands) {
        // The base class processes every command first. The when below has no else branch, so any
        // other command is handled only by super.
        super.onNewCommand(it)

        when (it) {
            is ProfileViewModel.Command.Call -> {
                // Besides the callee's details and the amount, the call is tagged with the fixed
                // source "profileOutgoing".
                Log.d("totok: ","CommandCall")
                Navigator.outGoingCall(
                    activity,
                    it.callType,
                    it.user._id,
                    it.user.full_name,
                    it.amount,
                    it.user.bralelia_id,
                    it.user.profile_picture,
                    it.user.level,
                    "profileOutgoing"
                )
            }
            is ProfileViewModel.Command.OpenChat -> {
                val user = it.user
                Navigator.openChat(activity, user._id, true, analyticsSource)
            }
            is ProfileViewModel.Command.OpenProfile -> {
                Navigator.openUser(
                    activity,
                    "users",
                    it.userId,
                    analyticsSource = "profile"
                )
            }
            is ProfileViewModel.Command.OpenGallery -> {
                Navigator.openGalleryActivity(activity, it.userId)
            }
            is ProfileViewModel.Command.OpenAvailabilitySchedule -> {
                // Unlike the other screens opened here, availability replaces the current fragment
                // and is not put on the back stack.
                Navigator.openFragment(
                    activity,
                    AvailabilityFragment::class.java.newInstance().apply { arguments = bundleOf() },
                    addToBackStack = false, replace = true, bundle = null, analyticsSource =  "profile",userId= userId
                )
            }

            is ProfileViewModel.Command.OpenReviews -> {
                Navigator.openReviewsActivity(activity, it.userId)

            }

            is ProfileViewModel.Command.OpenImageViewer ->
                Navigator.openImageViewerActivity(activity, it.imageUrl, Config.Files.rootPathBraleliaPicturesProfiles)


            is ProfileViewModel.Command.OpenReportSheet ->
                Navigator.openReportSubjectsBottomSheet(activity, REPORT_SUBJECTS_REQUEST_CODE)
            is ProfileViewModel.Command.EditProfile -> {
                onEditProfileClicked(it.target, it.type, it.enabled)
            }
            is ProfileViewModel.Command.ShowCompleteProfileAlert -> {
                showCompleteProfileAlert()
            }
            is ProfileViewModel.Command.OpenBecomeAnExpert -> {
                Navigator.openFragment(
                    activity,
                    OfferPaidConsultationFragment::class.java.newInstance().apply { arguments = bundleOf() },
                    addToBackStack = true,
                    replace = false,
                    bundle = null
                )
            }
            is ProfileViewModel.Command.OpenSuccessExpert -> {
                Navigator.openFragment(
                    activity,
                    ExpertSuccessFragment::class.java.newInstance().apply { arguments = bundleOf() },
                    addToBackStack = true,
                    replace = false,
                    bundle = null
                )
            }
            is ProfileViewModel.Command.OpenVerificationActivity -> {
                // Uses UPDATE_PROFILE_REQUEST_CODE, the same code used by the editor launches, so
                // its result also lands in onLauncherResult.
                Navigator.openVerification(this, "profile", UPDATE_PROFILE_REQUEST_CODE)
            }
            is ProfileViewModel.Command.CheckKycSetup -> {
                // A value of true shows the popup, which does nothing if the popup is already
                // showing. A value of false dismisses any popup that is open.
                if (it.isOutgoing)
                    onVerifyProfilePopup()
                else
                    alertDialog?.dismiss()
            }
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called again here only for its side effect of refreshing setRates before it is read. The
        // returned array is discarded.
        getViewModelDynamicParams()
        if (setRates) {
            // The permission callbacks are empty, so the editor opens only if camera, audio and
            // phone-state permissions were all granted already. Otherwise the system request is
            // shown and this launch is skipped.
            if (checkAndRequestPermissions()) {
                val intent = Intent(activity, FragmentHostActivity::class.java)
                intent.putExtra("EXTRA_TARGET", "40")
                startLauncherForResult(intent, UPDATE_PROFILE_REQUEST_CODE)
            }
        }
        mViewModel.setUserInfoLiveData()

    }

    /**
     * Every path uses mViewModel.getSharableLink(link) rather than the raw link. "Copy_Link"
     * copies to the clipboard and "Others" opens the system chooser. Any other type is sent
     * directly to the package that ShareHelper returns for it. A blank package name does nothing,
     * and an app that is not installed produces a snackbar naming the type.
     */
    private fun handleSharingIntent(link: String, type: String) {
        val appName = ShareHelper.getActivityNameFromType(type)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, mViewModel.getSharableLink(link))
        when (type) {
            "Copy_Link" -> {
                // The clipboard copy and its confirmation snackbar happen only if the clipboard
                // service is available. The snackbar also needs the fragment's view to still
                // exist.
                val clip =
                    context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                clip?.let {
                    clip.setPrimaryClip(
                        ClipData.newPlainText(
                            "url",
                            mViewModel.getSharableLink(link)
                        )
                    )
                    view?.let { rootView ->
                        Snackbar.make(rootView, R.string.link_copied, Snackbar.LENGTH_SHORT).show()
                    }
                }

            }

            "Others" -> {
                val shareIntent =
                    Intent(android.content.Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, "Sharing Profile")
                        .putExtra(
                            Intent.EXTRA_TEXT,
                            mViewModel.getSharableLink(link)
                        )
                startActivity(Intent.createChooser(shareIntent, "Share your profile with"))
            }

            else -> {
                // The returned name must not be null here, or the non-null assertion throws.
                if (appName!!.isNotBlank()) {
                    intent.setPackage(appName)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        view?.let {
                            Snackbar.make(
                                it,
                                String.format(
                                    getString(R.string.unable_to_find),
                                    type
                                ), Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * formatCurrency fills the amount into the confirmation text. Only the positive button
     * triggers the donation; the negative button just closes the alert.
     */
    private fun handleDonationClicked(donationAmount: Float) {
        activity?.alert(
            Appcompat,
            getString(R.string.donate_confirmation).formatCurrency(
                donationAmount
            )
        ) {
            positiveButton(android.R.string.yes) {
                mViewModel.donate(donationAmount)
            }
            negativeButton(android.R.string.no) {}
        }?.show()
    }

    @SuppressLint("InflateParams")
    private fun onVerifyProfilePopup() {
        // This guard keeps repeated KYC triggers from stacking dialogs. The check passes once the
        // earlier dialog is dismissed, and a fresh dialog is then built.
        if (alertDialog?.isShowing == true ) return
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        val binding = ProfileCompletionDialogBinding.inflate(layoutInflater)
        builder.setView(binding.root)
        // The popup cannot be cancelled by back or an outside tap. In this class it closes only
        // through the free or no-service buttons or through a CheckKycSetup command with
        // isOutgoing false.
        builder.setCancelable(false)
        alertDialog = builder.create()
        // The KYC setup is initialised every time a new popup is built, before any button can be
        // pressed.
        mViewModel.initKycSetup()
        binding.paidServiceButton.setOnClickListener {
            // The paid option leaves the dialog open. It only forwards to the verification flow
            // through the view model.
            mViewModel.onVerifyProfileClicked()
        }
        binding.freeServiceButton.setOnClickListener {
            mViewModel.setFreeService()
            alertDialog?.dismiss()
        }
        binding.noServiceButton.setOnClickListener {

            mViewModel.setNoService()
            alertDialog?.dismiss()
        }

       alertDialog?.show()

    }

    private fun showCompleteProfileAlert() {
        // On confirm, the edit flow starts and a CompleteProfile.Entered server event tagged
        // "profile" is fired. Cancel does nothing.
        activity?.alert(Appcompat, R.string.complete_profile_alert_message_body) {
            positiveButton(R.string.okay) {
                mViewModel.onEditProfileClicked()
                mViewModel.fireServerEvent(
                    Analytics.Event.CompleteProfile.Entered(
                        "profile"
                    )
                )
            }
            negativeButton(R.string.cancel) {
            }
        }?.show()
    }

    /**
     * The click handler is replaced on every call so that it captures the current profileLink. The
     * sheet is dismissed before the share action runs. The share event fires after that action
     * regardless of its outcome.
     */
    private fun showShareSheet(profileLink: String) {
        shareSheet.show()
        shareSheet.onItemClick = {
            val item = it as SimpleSheetItem
            shareSheet.dismiss()
            handleSharingIntent(profileLink, item.id)
            mViewModel.fireShareEvent()
        }
    }

    /**
     * Returns true only when camera, audio recording and phone-state permissions are all granted.
     * Otherwise it requests just the missing ones with request code 1 and returns false. Example:
     * camera granted but the other two denied requests [RECORD_AUDIO, READ_PHONE_STATE] and
     * returns false.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val hasWriteExternal =
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            )
        val hasLocationFine =
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.RECORD_AUDIO
            )
        val readPhone =
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_PHONE_STATE
            )
        val listPermissionRequest = ArrayList<String>()
        if (hasLocationFine != PackageManager.PERMISSION_GRANTED) {
            listPermissionRequest.add(Manifest.permission.RECORD_AUDIO)
        }
        if (hasWriteExternal != PackageManager.PERMISSION_GRANTED) {
            listPermissionRequest.add(Manifest.permission.CAMERA)
        }
        if (readPhone != PackageManager.PERMISSION_GRANTED) {
            listPermissionRequest.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (listPermissionRequest.isNotEmpty()) {
            batchRequestPermissions(
                listPermissionRequest.toTypedArray(),
                1,
                onSuccess = {},
                onFailure = {})
            return false
        }
        return true
    }

    /**
     * Works like checkAndRequestPermissions but without the camera, so it covers only audio
     * recording and phone state, using the same request code 1.
     */
    private fun checkAndRequestVoicePermissions(): Boolean {
        val hasLocationFine =
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.RECORD_AUDIO
            )
        val readPhone =
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_PHONE_STATE
            )
        val listPermissionRequest = ArrayList<String>()
        if (hasLocationFine != PackageManager.PERMISSION_GRANTED) {
            listPermissionRequest.add(Manifest.permission.RECORD_AUDIO)
        }
        if (readPhone != PackageManager.PERMISSION_GRANTED) {
            listPermissionRequest.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (listPermissionRequest.isNotEmpty()) {
            batchRequestPermissions(
                listPermissionRequest.toTypedArray(),
                1,
                onSuccess = {},
                onFailure = {})
            return false
        }
        return true
    }

    /**
     * The expert branch is chosen when the user is an expert or the target is 41; inside it, only
     * targets 40 and 41 act. Otherwise the type decides: "video" needs all three permissions,
     * "voice" needs audio and phone state, and any other type updates at once. Example: an expert
     * with target 42 and type "video" does nothing. A non-expert with target 40 and type "video"
     * gets the permission check and the update.
     */
    private fun onEditProfileClicked(target: Int, type: String, enabled: Boolean) {
        if (mViewModel.extraState.user.expert || target == 41) {
            when (target) {
                40 -> {
                    if (checkAndRequestPermissions()) {
                        val intent = Intent(activity, FragmentHostActivity::class.java)
                        intent.putExtra("EXTRA_TARGET", "40")
                        startLauncherForResult(intent, UPDATE_PROFILE_REQUEST_CODE)

                    }
                }
                41 -> {
                    Navigator.openUpdateUserInfo(activity, analyticsSource, UPDATE_PROFILE_REQUEST_CODE)
                }
            }
        } else if (type == "video") {
            Log.d("toktok:", "Communication Type is $type")
            if (checkAndRequestPermissions()) {
                mViewModel.updateCommunicationByType(enabled, type)
            }
        } else if (type == "voice") {
            Log.d("toktok:", "Communication Type is $type")
            if (checkAndRequestVoicePermissions()) {
                mViewModel.updateCommunicationByType(enabled, type)
            }
        } else {
            mViewModel.updateCommunicationByType(enabled, type)
        }
    }

    companion object {
        /**
         * This is a string key, matched in onListBottomSheetEvent, not a numeric request code.
         */
        const val REPORT_SUBJECTS_REQUEST_CODE = "REPORT_SUBJECTS_REQUEST_CODE"
        /**
         * Shared by the editor launch, the user-info update and the verification launch.
         * onLauncherResult does not tell these apart.
         */
        const val UPDATE_PROFILE_REQUEST_CODE = 1223
    }

}
