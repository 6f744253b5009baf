/*
 * Lets the user type a new phone number, have it verified, and return it to the hosting activity.
 * Once the views are bound, the country-code prefix is filled in from the SIM country, and a tap
 * left of the digits opens a country picker whose choice arrives by EventBus. The next button
 * checks the field, rejects the current number, and asks the view model for a token. View model
 * commands then drive the flow: loading, verification screen, warning dialog and result, while an
 * auth-token event pops the back stack and hands its token to the view model.
 */
package obsaro.pc.bralelia.settings.presentation.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseStateFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.common.presentation.helpers.isValid
import obsaro.pc.bralelia.databinding.FragmentChangePhoneNumberBinding
import obsaro.pc.bralelia.login.presentation.fragment.VerifyPhoneNumberFragment
import obsaro.pc.bralelia.pickers.eventbus.ListBottomSheetEvent
import obsaro.pc.bralelia.settings.presentation.activity.ChangePhoneNumberActivity
import obsaro.pc.bralelia.settings.presentation.viewmodel.ChangePhoneNumberViewModel
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

/**
 * Screen of the [ChangePhoneNumberActivity].
 * Asks the user to enter a new phone number.
 */
class ChangePhoneNumberFragment :
    BaseStateFragment<ChangePhoneNumberViewModel.ViewModelState, ChangePhoneNumberViewModel>(ChangePhoneNumberViewModel::class) {
    /**
     * Assigned in onViewCreated; reading binding before that throws a NullPointerException through
     * the !! below.
     */
    private var _binding: FragmentChangePhoneNumberBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutId(): Int {
        return R.layout.fragment_change_phone_number
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentChangePhoneNumberBinding.bind(view)

        initViews()
    }

    /**
     * Runs in lifecycleScope so the view model's country lookup can be called from a coroutine,
     * with the listeners set after the prefix is filled.
     */
    private fun initViews() = lifecycleScope.launch {
        // Set the country code as a prefix to the edit text field based on the SIM card
        val mTelephonyManager =
            activity?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val simCountryISO = mTelephonyManager?.simCountryIso
        // If the SIM gives no country or the lookup returns null, the string template renders the
        // prefix as "+null".
        binding.loginPhoneInputLayout.prefixText =
            "+" + mViewModel.getCountry(simCountryISO)?.countryPhoneCode

        binding.buttonNext.setOnClickListener { validateAndContinue() }

        // Override drawableLeft touch event
        binding.numberEditText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // rawX is measured from the screen's left edge. The hit zone is the left
                // drawable's width plus the prefix text's width in the field's own paint; for
                // example, a 48px drawable and a 20px "+49" open the picker for taps at x ≤ 68.
                val xTouch = event.rawX
                // Calculate the needed space for listener to work (index 0 is the left drawable)
                val offset: Float =
                    binding.numberEditText.compoundDrawables[0].bounds.width() + binding.numberEditText.paint.measureText(
                        binding.loginPhoneInputLayout.prefixText.toString()
                    )
                // Returning true consumes the tap so the picker opens instead of the field
                // handling it as a normal touch.
                if (xTouch <= offset) {
                    Navigator.openCountryPicker(
                        activity,
                        COUNTRY_PHONE_CODE_REQUEST_CODE
                    )
                    return@setOnTouchListener true
                }
            }
            // Every other event and every tap on the digits falls through to the edit text's
            // normal handling.
            false
        }
    }

    /**
     * Called when authentication was completed.
     * Delegates the result to the ViewModel
     */
    private fun onTokenResult(authToken: String) {
        mViewModel.onTokenResult(authToken)
    }

    private fun openVerificationFragment() {
        // Throws if the stored user has no phone number.
        val oldPhoneNumber = SharedPrefsHelper.getInstance().currentUser.phoneNumber!!
        // Stored numbers may lack a leading "+", so "4915112345678" becomes "+4915112345678" to
        // match the prefixed form built below.
        val oldNumberPlusIfNeeded =
            if (!oldPhoneNumber.startsWith("+")) "+$oldPhoneNumber" else oldPhoneNumber
        // Joins prefix and digits, so "+49" and "15112345678" give "+4915112345678".
        val newNumber = binding.loginPhoneInputLayout.prefixText.toString() +
                binding.numberEditText.text.toString()

        // Re-entering the current number only shows a snackbar, and no token is requested.
        if (oldNumberPlusIfNeeded == newNumber) {
            // Inform the User
            view?.let {
                Snackbar.make(it, R.string.this_is_already_your_number, Snackbar.LENGTH_SHORT).apply { show() }
            }
            return
        }
        mViewModel.requestToken(newNumber)
    }

    private fun showWarningDialog(message: String) {
        val title: String = getString(R.string.warning)
        val positiveButton = R.string.yes
        val negativeButton = R.string.no

        // Only "yes" calls the view model; "no" just dismisses the dialog.
        val alert = context?.alert(
            Appcompat,
            message = message,
            title = title,
            init = {
                positiveButton(positiveButton) {mViewModel.onWarningDialogPositiveButtonClicked() }
                negativeButton(negativeButton) {}
            }
        )?.show()
    }

    private fun validateAndContinue() {
        val phoneEditText = binding.numberEditText
        // Invalid input stops here, with no call to the view model.
        if (phoneEditText.isValid())
            openVerificationFragment()
    }

    @Subscribe
    fun onChangePhoneNumberAuthTokenSuccessful(changePhoneNumberAuthTokenSuccessful: ChangePhoneNumberActivity.ChangePhoneNumberAuthTokenSuccessful) {
        // Pops the top back-stack entry before passing the token on, so that screen is gone by the
        // time the view model acts on the token.
        activity?.supportFragmentManager?.popBackStack()
        onTokenResult(changePhoneNumberAuthTokenSuccessful.authToken)
    }

    /**
     * Listener for the Country Picker Bottom Sheet
     */
    @Subscribe
    fun onListBottomSheetEvent(listBottomSheetEvent: ListBottomSheetEvent) {
        lifecycleScope.launch {

            // A picker closed with no selection leaves the current prefix unchanged.
            val countryCode = listBottomSheetEvent.firstSelectedOrNull ?: return@launch

            binding.loginPhoneInputLayout.prefixText = "+" + mViewModel.getCountry(countryCode)?.countryPhoneCode
        }
    }

    override suspend fun onNewCommand(it: BaseSingleEventCommands) {
        // The progress dialog is hidden before every command, so it stays visible only after
        // Loading, which shows it again.
        progressDialog.dismiss()
        when (it) {
            is ChangePhoneNumberViewModel.Command.Loading ->
                progressDialog.show()
            is ChangePhoneNumberViewModel.Command.NavigateToVerification -> {
                Navigator.openFragment(
                    activity,
                    VerifyPhoneNumberFragment::class.java.newInstance().apply {
                        // The verification screen gets the number to verify and a flag set to true
                        // under the key "EXTRA_SHOULD_SEND_RESULT".
                        arguments = bundleOf(
                            "EXTRA_PHONE_NUMBER" to it.phoneNumber,
                            "EXTRA_SHOULD_SEND_RESULT" to true
                        )
                    },
                    false,
                    true,
                    null
                )
            }
            is ChangePhoneNumberViewModel.Command.ShowWarningDialog -> {
                showWarningDialog(it.message)
            }
            is ChangePhoneNumberViewModel.Command.ChangeSuccess -> {
                activity?.apply {
                    // The returned number comes from the view model's state, not from the text
                    // field.
                    setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_PHONE_NUMBER", mViewModel.state.phoneNumber))
                    finish()
                }
            }
            is ChangePhoneNumberViewModel.Command.ChangeFailed -> {
                view?.let {
                    Snackbar.make(it, R.string.couldnt_change_your_phone_number, Snackbar.LENGTH_SHORT).apply { show() }
                }
            }
            is ChangePhoneNumberViewModel.Command.TokenRequested -> {
                // Navigation goes back through the view model instead of opening the screen
                // directly.
                mViewModel.navigateToVerificationFragment(it.phoneNumber)
            }
        }
    }

    companion object {
        /**
         * Passed to Navigator.openCountryPicker as the request key.
         */
        const val COUNTRY_PHONE_CODE_REQUEST_CODE: String = "COUNTRY_PHONE_CODE_REQUEST_CODE"
    }
}
