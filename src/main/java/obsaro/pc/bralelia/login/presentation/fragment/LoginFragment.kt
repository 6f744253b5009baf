/*
 * Runs a login screen that collects a name and phone number, validates both, and asks the view
 * model to request a token before moving on to phone verification. On view creation it fetches the
 * install referrer in a coroutine and hands it, with the fragment arguments, to the view model,
 * while setting up the views in parallel. A tap on the phone prefix opens a country picker, and
 * the chosen country comes back through an event-bus subscriber that rewrites the prefix. View
 * model commands arrive in onNewCommand, which fills the expert list, repeats the token request,
 * shows alerts or opens the verification fragment with campaign and referral data from view model
 * state.
 */
package obsaro.pc.bralelia.login.presentation.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseStateFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.animator.NoDelaySlideInDownAnimator
import obsaro.pc.bralelia.common.presentation.decorators.BraleliaLinearHorizontalDecorator
import obsaro.pc.bralelia.common.presentation.extensions.clearDecorations
import obsaro.pc.bralelia.common.presentation.extensions.getInstallReferrerAsync
import obsaro.pc.bralelia.common.presentation.extensions.isRtl
import obsaro.pc.bralelia.common.presentation.extensions.showAlert
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.common.presentation.helpers.isValid
import obsaro.pc.bralelia.common.presentation.helpers.removeError
import obsaro.pc.bralelia.common.presentation.model.InstallReferrer
import obsaro.pc.bralelia.databinding.FragmentLoginBinding
import obsaro.pc.bralelia.login.presentation.viewmodel.LoginViewModel
import obsaro.pc.bralelia.pickers.eventbus.ListBottomSheetEvent

class LoginFragment : BaseStateFragment<LoginViewModel.ViewModelState, LoginViewModel>(LoginViewModel::class) {
    private var _binding: FragmentLoginBinding? = null
    /**
     * Non-null view of _binding; reading it before onViewCreated assigns _binding throws.
     */
    private val binding: FragmentLoginBinding get() = _binding!!

    /**
     * Lazy, so requireContext is first called when the referrer lookup runs, after the fragment is
     * attached.
     */
    private val referrerClient: InstallReferrerClient by lazy {
        InstallReferrerClient.newBuilder(requireContext()).build()
    }

    override fun getLayoutId(): Int = R.layout.fragment_login

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the base class inflated the layout from getLayoutId into superbinding as a
        // FragmentLoginBinding.
        _binding = superbinding as FragmentLoginBinding
        // The referrer lookup suspends inside this coroutine, so initViews below runs without
        // waiting for initViewModelState.
        lifecycleScope.launch {
            mViewModel.initViewModelState(arguments, getInstallReferrer())
        }
        initViews()
    }

    private suspend fun getInstallReferrer() : InstallReferrer? {
        return getInstallReferrerAsync(referrerClient)
    }

    private fun initViews() = lifecycleScope.launch {
        val tm = activity?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val countryCode = tm?.simCountryIso
        // Prefix comes from the SIM country: a match with phone code 44 gives "+44". A missing
        // telephony service, SIM country or match falls back to "+1".
        binding.loginPhoneInputLayout.prefixText = "+" + (mViewModel.getCountry(countryCode)?.countryPhoneCode ?: 1L)
        binding.expertSuggestionRecycler.run {
            setHasFixedSize(false)
            setLinearLayoutManager()
            clearDecorations()
            addItemDecoration(BraleliaLinearHorizontalDecorator())
            itemAnimator = NoDelaySlideInDownAnimator()
        }
        binding.buttonCancel.setOnClickListener {
            activity?.finish()
        }
        binding.buttonNext.setOnClickListener {
            // Starts false and becomes true only for a valid name. An invalid phone forces it back
            // to false, so a token is requested only when both checks pass. Both checks always
            // run, so each failing field raises its own snackbar.
            var flag = false
            if (binding.nameEditText.isValid()) {
                binding.nameEditText.removeError()
                flag = true
            } else {
                view?.let { Snackbar.make(it, R.string.login_name_not_valid_error, Snackbar.LENGTH_SHORT).apply { show() } }
            }

            if (binding.numberEditText.isValid() && mViewModel.verifyPhoneNumber(binding.numberEditText.text.toString(), binding.loginPhoneInputLayout.prefixText.toString())) {
                binding.numberEditText.removeError()
            } else {
                flag = false
                view?.let { Snackbar.make(it, R.string.login_phone_number_not_valid_error, Snackbar.LENGTH_SHORT).apply { show() } }
            }

            if (flag) {
                // Full number is the prefix plus the typed digits with leading zeros removed, e.g.
                // "+44" and "07700" give "+447700".
                activity?.applicationContext?.let { context -> mViewModel.requestToken(context, binding.loginPhoneInputLayout.prefixText.toString() + binding.numberEditText.text?.trimStart { char -> char == '0' }.toString()) }
            }
        }

        // A tap on the phone code prefix (left in LTR, right in RTL) opens the country picker
        binding.numberEditText.setOnTouchListener { _, event ->
            val ltrRect = binding.numberEditText.compoundDrawables[0]?.bounds?.width() ?: 0

            // Index 0 is the left compound drawable and 2 the right. A missing drawable counts as
            // width 0, so the hit zone is then only the prefix text.
            val rtlRect = binding.numberEditText.compoundDrawables[2]?.bounds?.width() ?: 0
            Log.d("toktok:","rawX = ${event.rawX} ltrRect = $ltrRect rtlRect = $rtlRect mesuretext= ${Paint().measureText("${binding.loginPhoneInputLayout.prefixText}")}")

            // Only ACTION_UP can be consumed. Returning false for other events leaves focus and
            // typing to the EditText.
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    when {
                        // LTR hit test compares the raw x against the left drawable width plus the
                        // prefix text width measured with the field's paint. With a 24px drawable
                        // and a 40px prefix, taps at x ≤ 64 open the picker.
                        !isRtl() && event.rawX <= ltrRect + binding.numberEditText.paint.measureText("${binding.loginPhoneInputLayout.prefixText}") -> {
                            Navigator.openCountryPicker(activity, COUNTRY_PHONE_CODE_REQUEST_CODE)
                            true
                        }

                        else -> {
                            // RTL mirror of the LTR test: the zone runs from the field width minus
                            // the right drawable and prefix widths to the right edge. Misses
                            // return false.
                            if (isRtl() && event.rawX >= binding.numberEditText.width - rtlRect - binding.numberEditText.paint.measureText("${binding.loginPhoneInputLayout.prefixText}")) {
                                Navigator.openCountryPicker(activity, COUNTRY_PHONE_CODE_REQUEST_CODE)
                                true
                            } else {
                                false
                            }

                        }
                    }
                }
                else -> false
            }
        }
    }

    /**
     * Receives the country picker's selection. With no selected item the prefix is left as it is.
     */
    @Subscribe
    fun onListBottomSheetEvent(listBottomSheetEvent: ListBottomSheetEvent) {
        lifecycleScope.launch {
            listBottomSheetEvent.firstSelectedOrNull?.let { selectedCountry ->
                binding.loginPhoneInputLayout.prefixText = "+" + (mViewModel.getCountry(selectedCountry)?.countryPhoneCode)
            }
        }
    }

    /**
     * Handles one-off commands from the view model. Commands not listed here are ignored.
     */
    override suspend fun onNewCommand(it: BaseSingleEventCommands) {
        when (it) {
            is LoginViewModel.LoginCommand.ExpertsSuggestionReady -> {
                // The header text depends on whether the view model reports a deep link. The list
                // shows at most the first four experts.
                binding.headerTextView.setText(if (mViewModel.isDeepLink()) R.string.header_title_login_single else R.string.header_title_login)
                binding.expertSuggestionRecycler.submitList(it.experts.take(4))
            }

            is LoginViewModel.LoginCommand.SignInCompleted -> {
                // After sign-in, requests a token again, building the number the same way as the
                // Next button.
                activity?.let { activity ->
                    mViewModel.requestToken(activity.applicationContext, binding.loginPhoneInputLayout.prefixText.toString() + binding.numberEditText.text?.trimStart { char -> char == '0' }.toString())
                }
            }

            is LoginViewModel.LoginCommand.Dialog -> {
                showMessageAlert(it)
            }

            is LoginViewModel.LoginCommand.Snackbar -> {
                showSnackbar(it.message)
            }

            is LoginViewModel.LoginCommand.TokenRequested -> {
                openVerificationFragment()
            }
            else -> Unit
        }
    }

    /**
     * Opens verification with the name, the full number (leading zeros stripped, as in the token
     * request) and the UTM, user, referrer and broadcast values held in view model state.
     */
    private fun openVerificationFragment() {
        Log.d("toktok:", "openVerificationFragment userId ${mViewModel.state.userId} referredBy ${mViewModel.state.referredBy} broadcastId ${mViewModel.state.broadcastId}")
        Navigator.openFragment(activity, VerifyPhoneNumberFragment::class.java.newInstance().apply {
            arguments = bundleOf("EXTRA_USER_NAME" to binding.nameEditText.text.toString(),
                    "EXTRA_PHONE_NUMBER" to "${binding.loginPhoneInputLayout.prefixText}${binding.numberEditText.text?.trimStart('0')}",
                    "EXTRA_CAMPAIGN_MEDIUM" to this@LoginFragment.mViewModel.state.utmMedium,
                    "EXTRA_CAMPAIGN_NAME" to this@LoginFragment.mViewModel.state.utmCampaign,
                    "EXTRA_CAMPAIGN_SOURCE" to this@LoginFragment.mViewModel.state.utmSource,
                    "EXTRA_CAMPAIGN_TERM" to this@LoginFragment.mViewModel.state.utmTerm,
                    "EXTRA_CAMPAIGN_CONTENT" to this@LoginFragment.mViewModel.state.utmContent,
                    "EXTRA_USER_ID" to this@LoginFragment.mViewModel.state.userId,
                    "EXTRA_REFERRED_BY" to this@LoginFragment.mViewModel.state.referredBy,
                    "broadcastId" to this@LoginFragment.mViewModel.state.broadcastId)
        }, false, true, null)
    }

    @SuppressLint("InlinedApi")
    private fun permissions() : Array<String> {
        // API 33 and above use the granular media read permissions. Older versions use external
        // storage read and write.
        return if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO)
        } else {
            arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun showMessageAlert(command: LoginViewModel.LoginCommand.Dialog) {
        // A literal message takes priority; messageId is used only when message is null.
        activity?.showAlert(command.message ?: getString(command.messageId))
    }

    private fun showSnackbar(message: Int) {
        // Resolves the resource string and shows it through the same alert helper as dialogs.
        activity?.showAlert(getString(message))
    }

    companion object {
        /**
         * String key passed to the country picker for both the LTR and RTL prefix taps.
         */
        const val COUNTRY_PHONE_CODE_REQUEST_CODE = "COUNTRY_PHONE_CODE_REQUEST_CODE"
    }
}
