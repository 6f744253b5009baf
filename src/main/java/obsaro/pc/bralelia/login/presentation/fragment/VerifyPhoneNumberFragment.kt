/*
 * Runs the screen where the user enters the code sent to their phone. It reads its launch
 * arguments, passes them to the view model through init, and then reacts to the one-shot commands
 * the view model emits in onNewCommand. The fragment registers itself as the code field's
 * TextWatcher, so the verify button is enabled only for 4- or 6-character input. A sent code
 * starts a 60-second countdown that keeps the resend and call buttons disabled until the countdown
 * ends or a failure or timeout command arrives. After sign-in it may ask for permissions for
 * expert users, then moves to a deep-link target, the main screen, or the paid-consultation
 * fragment.
 */
package obsaro.pc.bralelia.login.presentation.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.android.material.snackbar.Snackbar
import org.greenrobot.eventbus.EventBus
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.fragment.BaseStateFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.extensions.batchRequestPermissions
import obsaro.pc.bralelia.common.presentation.extensions.disable
import obsaro.pc.bralelia.common.presentation.extensions.getDeviceId
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.invisible
import obsaro.pc.bralelia.common.presentation.extensions.loadingDialog
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.showAlert
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.databinding.VerifyPhoneNumberFragmentBinding
import obsaro.pc.bralelia.login.presentation.viewmodel.VerifyPhoneNumberViewModel
import obsaro.pc.bralelia.settings.presentation.activity.ChangePhoneNumberActivity
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.utils.helpers.TelephonyHelper
import java.util.Locale
import android.app.AlertDialog

/**
 * Implements TextWatcher itself so that initViews can register this instance on the code input.
 * Only onTextChanged does any work.
 */
class VerifyPhoneNumberFragment :
    BaseStateFragment<VerifyPhoneNumberViewModel.ViewModelState, VerifyPhoneNumberViewModel>(
            VerifyPhoneNumberViewModel::class
    ), TextWatcher {

    /**
     * Set in onViewCreated from superbinding. Reading binding before that point, or after _binding
     * is cleared, throws because of the non-null assertion.
     */
    private var _binding: VerifyPhoneNumberFragmentBinding? = null
    private val binding: VerifyPhoneNumberFragmentBinding
        get() = _binding!!

    /**
     * Lazy, so the dialog is built on the first Loading command. The same instance is then shown
     * and dismissed for every later command.
     */
    private val loadingDialog: AlertDialog by lazy { loadingDialog() }

    /**
     * Every argument-backed field below follows this pattern. A missing key or a null arguments
     * bundle yields the default. A value of another type stored under the key makes the cast throw
     * on first access.
     */
    private val campaignSource: String by lazy {
        (arguments?.get("EXTRA_CAMPAIGN_SOURCE") ?: "") as String
    }

    private val campaignName: String by lazy {
        (arguments?.get("EXTRA_CAMPAIGN_NAME") ?: "") as String
    }

    private val campaignMedium: String by lazy {
        (arguments?.get("EXTRA_CAMPAIGN_MEDIUM") ?: "") as String
    }

    private val campaignTerm: String by lazy {
        (arguments?.get("EXTRA_CAMPAIGN_TERM") ?: "") as String
    }

    private val campaignContent: String by lazy {
        (arguments?.get("EXTRA_CAMPAIGN_CONTENT") ?: "") as String
    }

    private val referredBy: String by lazy {
        (arguments?.get("EXTRA_REFERRED_BY") ?: "") as String
    }

    private val broadcastId: String by lazy {
        (arguments?.get("broadcastId") ?: "") as String
    }

    private val userName: String by lazy {
        (arguments?.get("EXTRA_USER_NAME") ?: "") as String
    }

    private val phoneNumber: String by lazy {
        (arguments?.get("EXTRA_PHONE_NUMBER") ?: "") as String
    }

    /**
     * Defaults to false. When true, onViewCreated skips the MobileNumberEntered analytics event.
     */
    private val shouldSendResult: Boolean by lazy {
        (arguments?.get("EXTRA_SHOULD_SEND_RESULT") ?: false) as Boolean
    }
    /**
     * Built in initViews and used as the prefix for every phoneFilled label, for example
     * "login-start" or "nosim-login-resend".
     */
    private var location: String = ""
    private var nosim: String = ""
    /**
     * Kept as a field so the permission callbacks can still navigate after the asynchronous
     * permission result comes back.
     */
    private var returningUser = false

    override fun getLayoutId(): Int = R.layout.verify_phone_number_fragment

    override fun onViewCreated(view: View, savedBundle: Bundle?) {
        super.onViewCreated(view, savedBundle)
        // Must run before initViews, because every view access below goes through binding.
        _binding = superbinding as VerifyPhoneNumberFragmentBinding

        // The view model is initialized only while the fragment is attached to an activity.
        // initViews still runs either way.
        activity?.let {
            mViewModel.init(
                    phoneNumber,
                    campaignName,
                    campaignMedium,
                    campaignSource,
                    campaignTerm,
                    campaignContent,
                    getDeviceId(), userName,
                    shouldSendResult, referredBy, broadcastId, it
            )
        }

        initViews()
        // The analytics source is "deepLink" only when isDeeplink finds all three campaign values
        // non-blank, and "organic" otherwise.
        if (!shouldSendResult) {
            mViewModel.fireServerEvent(
                    Analytics.Event.Registration
                            .MobileNumberEntered(if (isDeeplink()) "deepLink" else "organic")
            )
        }
    }

    private fun initViews() {
        // The tag starts as the activity's toString text. Text containing "Login" in any case
        // becomes "login", and text containing "ChangePhoneNumber" becomes "changephonenumber".
        // Anything else keeps the full string.
        location = activity.toString()
        if (location.lowercase(Locale.ROOT).contains("login")) {
            location = "login"
        } else if (location.lowercase(Locale.ROOT).contains("changephonenumber")) {
            location = "changephonenumber"
        }
        // Without a SIM the tag gets a prefix, for example "login" becomes "nosim-login".
        if (!TelephonyHelper.isSimCardAvailable(context)) location = "nosim-$location"

        mViewModel.phoneFilled("$location-start", phoneNumber)
        binding.verificationNumberTextView.text = String.format(
                getString(R.string.enter_code_sent_to),
                phoneNumber
        )

        // When the countdown runs out, the buttons are re-enabled through the same path used for
        // failures.
        binding.countdownView.setOnCountdownEndListener {
            stopCountDown()
        }

        binding.codeTextInput.addTextChangedListener(this)

        // Sends whatever text is in the field. The 4/6-length rule in onTextChanged only governs
        // whether this button is enabled.
        binding.verifyCodeButton.setOnClickListener {
            mViewModel.verifyCode(binding.codeTextInput.text.toString())
        }

        // Both buttons log their own label and then request a new code: "call" here, "sms" on the
        // resend button. EmailVerificationRequired later replaces both listeners.
        binding.callMeButton.setOnClickListener {
            mViewModel.phoneFilled("$location-callme", phoneNumber)
            mViewModel.callMe(phoneNumber, "call")
        }

        binding.resendCodeButton.setOnClickListener {
            mViewModel.phoneFilled("$location-resend", phoneNumber)
            mViewModel.callMe(phoneNumber, "sms")
        }
    }

    /**
     * Loading only shows the dialog. Every other command dismisses it first and is then handled by
     * the inner when. A command matching no branch just closes the dialog.
     */
    override suspend fun onNewCommand(command: BaseSingleEventCommands) {
        when (command) {
            is VerifyPhoneNumberViewModel.Command.Loading -> {
                loadingDialog.show()
            }
            else -> {
                loadingDialog.dismiss()

                when (command) {
                    is VerifyPhoneNumberViewModel.Command.VerificationFailed -> {
                        // Failure, network error and timeout all stop the countdown, so the user
                        // can request the code again right away.
                        stopCountDown()
                    }
                    is VerifyPhoneNumberViewModel.Command.NetworkError -> {
                        stopCountDown()
                        view?.let { parent ->
                            Snackbar
                                    .make(parent, R.string.internet_connection_problem, Snackbar.LENGTH_SHORT)
                                    .apply { show() }
                        }
                    }
                    is VerifyPhoneNumberViewModel.Command.CodeSent -> {
                        // Starting the countdown also disables both buttons until it ends.
                        fireCountDown()
                    }
                    is VerifyPhoneNumberViewModel.Command.HideSms -> {
                        // Removes the resend button from the layout and leaves the call button
                        // enabled, so the call path is the only way to request a new code.
                        hideSms()
                    }
                    is VerifyPhoneNumberViewModel.Command.Timeout -> {
                        stopCountDown()
                    }
                    is VerifyPhoneNumberViewModel.Command.Dialog -> {
                        activity?.let {
                            // A message string from the command takes priority. The resource id is
                            // only used when that string is null.
                            val message = command.message ?: getString(command.messageId)
                            it.showAlert(message)
                        }
                    }
                    is VerifyPhoneNumberViewModel.Command.Snackbar -> {
                        view?.let { parent ->
                            Snackbar
                                    .make(parent, command.message, Snackbar.LENGTH_SHORT)
                                    .apply { show() }
                        }
                    }
                    is VerifyPhoneNumberViewModel.Command.SignInCompleted -> {
                        // Logged before navigating, using the same deepLink/organic rule as the
                        // entry event.
                        mViewModel.fireServerEvent(
                                Analytics.Event.Registration
                                        .MobileNumberVerified(if (isDeeplink()) "deepLink" else "organic")
                        )
                        moveToNext(
                                command.returningUser,
                                command.eligible,
                                command.payForVerified,
                                command.braleliaVerified
                        )
                    }
                    is VerifyPhoneNumberViewModel.Command.AuthTokenSuccessful -> {
                        // Posts the token on the default EventBus wrapped in
                        // ChangePhoneNumberActivity's event type. Any subscriber registered for
                        // that type receives it.
                        EventBus.getDefault().post(
                                ChangePhoneNumberActivity
                                        .ChangePhoneNumberAuthTokenSuccessful(
                                                command.authToken
                                        )
                        )
                    }
                    is VerifyPhoneNumberViewModel.Command.VerificationCompleted -> {
                        // Submits a code delivered by the command straight to verification,
                        // without the user typing it.
                        mViewModel.verifyCode(command.code)
                        stopCountDown()
                    }
                    is VerifyPhoneNumberViewModel.Command.EmailVerificationRequired -> {
                        // Turns the screen into an email-PIN step. The countdown is hidden, the
                        // field is cleared, and both buttons are re-enabled and rewired below.
                        binding.countdownView.hide()
                        binding.codeTextInput.setText("")
                        binding.callMeButton.setText(R.string.skip)
                        binding.callMeButton.isEnabled = true
                        binding.resendCodeButton.isEnabled = true
                        binding.verificationNumberTitleView.visibility = View.VISIBLE
                        binding.verificationNumberTitleView.text =
                                getString(R.string.email_verification)
                        binding.verificationNumberTextView.text = String.format(
                                getString(R.string.verify_email_pin_code),
                                command.emailHint
                        )

                        // From here on, the call button submits the typed email code with the flag
                        // true.
                        binding.callMeButton.setOnClickListener {
                            mViewModel.verifyCode(
                                    binding.codeTextInput.text.toString(),
                                    true
                            )
                        }

                        // The resend button now calls verifyCode with an empty code and the flag
                        // false, replacing its earlier SMS request.
                        binding.resendCodeButton.setOnClickListener {
                            mViewModel.verifyCode("", false)
                        }
                    }
                    is VerifyPhoneNumberViewModel.Command.WrongEmailCode -> {
                        view?.let { parent ->
                            Snackbar
                                    .make(
                                            parent,
                                            getString(R.string.Insist_Email_PinCode),
                                            Snackbar.LENGTH_SHORT
                                    )
                                    .apply { show() }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the countdown, shows zeros, then makes it invisible, so a stale time never stays on
     * screen.
     */
    private fun stopCountDown() {
        binding.resendCodeButton.isEnabled = true
        binding.callMeButton.isEnabled = true
        binding.countdownView.stop()
        binding.countdownView.allShowZero()
        binding.countdownView.invisible()
    }

    private fun fireCountDown() {
        binding.resendCodeButton.isEnabled = false
        binding.callMeButton.isEnabled = false
        // Stopping first resets any countdown already running, so a second CodeSent restarts the
        // full 60000 ms (60 seconds) rather than running two timers.
        binding.countdownView.stop()

        binding.countdownView.start(60000L)
        binding.countdownView.show()
    }

    private fun hideSms() {
        binding.resendCodeButton.visibility = View.GONE
        binding.callMeButton.isEnabled = true
    }

    /**
     * All three must be non-blank. For example, source and medium set with an empty name count as
     * organic.
     */
    private fun isDeeplink(): Boolean {
        return (!campaignSource.isBlank() && !campaignMedium.isBlank() && !campaignName.isBlank())
    }

    private fun moveToNext(
            returningUser: Boolean,
            eligible: Boolean,
            payForVerified: Boolean,
            braleliaVerified: Boolean
    ) {
        // Stored before the permission check because the asynchronous callbacks read the field,
        // not the parameter.
        this.returningUser = returningUser
        if (checkAndRequestPermissions()) {
            moveForward(returningUser)
        }
    }

    /**
     * Returns true when navigation can happen now. Returns false when a request is pending; its
     * callbacks navigate whether the permissions are granted or denied. Users who are not experts
     * get true at once. For example, an expert with voice enabled and video disabled, who lacks
     * RECORD_AUDIO but has READ_PHONE_STATE, gets a request for RECORD_AUDIO only, and the method
     * returns false.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val user = SharedPrefsHelper.getInstance().currentUser
        if (!user.isExpert) return true

        val permissionCheckCamera = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.CAMERA
        )
        val permissionCheckVoice = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.RECORD_AUDIO
        )
        val permissionCheckRecord = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.READ_PHONE_STATE
        )

        val permissionsNeeded: MutableList<String> = ArrayList()

        // Audio and phone-state permissions are needed when voice or video is enabled. Camera is
        // needed only for video.
        if (permissionCheckVoice != PackageManager.PERMISSION_GRANTED && (user.voice.isEnabled || user.video.isEnabled))
            permissionsNeeded.add(Manifest.permission.RECORD_AUDIO)
        if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED && user.video.isEnabled)
            permissionsNeeded.add(Manifest.permission.CAMERA)
        if (permissionCheckRecord != PackageManager.PERMISSION_GRANTED && (user.voice.isEnabled || user.video.isEnabled))
            permissionsNeeded.add(Manifest.permission.READ_PHONE_STATE)

        return if (permissionsNeeded.isNotEmpty()) {
            // Request code 1. Success and failure both continue to moveForward, so a denial never
            // blocks leaving this screen.
            batchRequestPermissions(
                permissionsNeeded.toTypedArray(),
                1,
                onSuccess = {
                    moveForward(returningUser)
                },
                onFailure = {
                    moveForward(returningUser)
                }
            )
            false
        } else {
            true
        }
    }

    private fun moveForward(returningUser: Boolean) {
        // Checked in order: deep link first, then returning user, then everyone else.
        when {
            isDeeplink() -> {
                Log.d("toktok:", "Navigator.openUser $campaignMedium deeplink broadcastid $broadcastId")
                // An empty broadcastId opens the user screen for the value in campaignMedium.
                // Otherwise the broadcast deep-link URI is built from broadcastId.
                if (broadcastId == "")
                    Navigator.openUser(
                        activity,
                        "users",
                        campaignMedium,
                        fromChat = false,
                        startFromStack = true,
                        analyticsSource = if (isDeeplink()) "deepLink" else "organic"
                    )
                else
                    Navigator.navigateDeepLink(activity, "bralelia://activity/broadcasts/$broadcastId")
                // Finishes this activity and the ones below it in the task, so Back cannot return
                // to the login flow.
                activity?.finishAffinity()
            }
            returningUser -> {
                Navigator.openMainActivity(activity)
                activity?.finishAffinity()
            }
            else -> {
                // New users go to OfferPaidConsultationFragment with an empty arguments bundle.
                // The activity is not finished in this branch.
                Navigator.openFragment(
                        activity,
                        OfferPaidConsultationFragment::class.java.newInstance().apply {
                            arguments = bundleOf()
                        },
                        true,
                        false,
                        null
                )
            }
        }
    }

    /**
     * Any length other than 4 or 6 disables the button. For example, 5 characters disables it and
     * 6 enables it.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.length != 4 && s.length != 6) {
            binding.verifyCodeButton.disable()
        } else {
            binding.verifyCodeButton.isEnabled = true
        }
    }

    /**
     * Empty because TextWatcher requires it. Validation happens only in onTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Empty for the same reason: the interface requires it, and no work is done after the text
     * changes.
     */
    override fun afterTextChanged(s: Editable?) {
    }
}
