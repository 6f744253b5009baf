/*
 * Account settings screen that shows the user's phone number as a preference summary and lets them
 * change it, log out or deactivate the account. Preferences are inflated in onCreatePreferences
 * and then wired in onViewCreated, which also subscribes to the view model's command and state
 * streams. The confirmation dialogs only call the view model. Its Logout command clears the
 * session through SharedPrefsHelper and finishes the activity, and its state shows or hides one
 * shared loading dialog. Changing the number launches ChangePhoneNumberActivity with request code
 * 1 and reads the new number back from the result.
 */
package obsaro.pc.bralelia.settings.presentation.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import com.google.android.material.snackbar.Snackbar
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.common.presentation.extensions.loadingDialog
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.settings.presentation.activity.ChangePhoneNumberActivity
import obsaro.pc.bralelia.settings.presentation.viewmodel.AccountSettingsViewModel
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import android.app.AlertDialog

class AccountSettingsFragment : PreferenceFragment() {

    private val accountSettingsViewModel by viewModel<AccountSettingsViewModel>()

    /**
     * These lookups run lazily by key, so they only work after setPreferencesFromResource has run,
     * and the !! throws if the XML lacks the key.
     */
    private val phoneNumberPref: Preference by lazy { findPreference<Preference>(getString(R.string.change_number))!! }
    private val logoutPref: Preference by lazy { findPreference<Preference>(getString(R.string.logout))!! }
    private val deactivatePref: Preference by lazy { findPreference<Preference>(getString(R.string.deactivate_account))!! }
    /**
     * The delegate is kept as its own field so onDestroyView can call isInitialized instead of
     * creating a dialog just to dismiss it.
     */
    private val loadingDialogsDelegate = lazy { loadingDialog() }
    private val loadingDialogs: AlertDialog by loadingDialogsDelegate

    companion object {
        fun newInstance(): AccountSettingsFragment {
            return AccountSettingsFragment()
        }
    }

    override var TAG= R.string.account_settings

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        // This inflation runs before onViewCreated, which is what lets initPreferences resolve the
        // lazy preferences.
        setPreferencesFromResource(R.xml.account_preferences, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPreferences()
        observe(accountSettingsViewModel.commandsLiveData, ::onNewCommand)
        observe(accountSettingsViewModel.stateLiveData, ::onStateChanged)
    }

    override fun onDestroyView() {
        // The dialog is dismissed only if it was ever created, so it does not outlive the
        // fragment's view.
        if (loadingDialogsDelegate.isInitialized()) {
            loadingDialogs.dismiss()
        }
        super.onDestroyView()
    }

    private fun onStateChanged(state: BaseStateFragmentState<None>) {
        // The first state update creates the dialog, and hide keeps that same instance for later
        // updates.
        if (state.progressDialogVisible) {
            loadingDialogs.show()
        } else {
            loadingDialogs.hide()
        }
    }

    private fun onNewCommand(command: SingleEvent<out BaseSingleEventCommands>?) {
        // Null events and events whose getContentIfNotHandled returns null are ignored, and other
        // command types match no branch and do nothing.
        command?.getContentIfNotHandled()?.let {
            when(it) {
                is AccountSettingsViewModel.Command.Logout -> {
                    logout()
                }
                is BaseSingleEventCommands.ShowSnackbar -> view?.let { view: View ->
                    Snackbar.make(view, it.res, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun initPreferences() {
        val phoneNumber = SharedPrefsHelper.getInstance().getCurrentUser().phoneNumber
        // The !! throws if the stored user has no phone number; a stored "123" is shown as "+123",
        // and "+123" is shown unchanged.
        phoneNumberPref.summary = if (!phoneNumber!!.startsWith("+")) ("+" + phoneNumber) else phoneNumber
        logoutPref.setOnPreferenceClick { logoutAlert() }
        phoneNumberPref.setOnPreferenceClick { changeNumberClicked() }
        deactivatePref.setOnPreferenceClick { deactivateAlert() }
    }

    private fun logout() {
        SharedPrefsHelper.getInstance().logoutUserAndExit(context)
        activity?.finish()
    }

    private fun changeNumberClicked() {
        val intent = Intent(context, ChangePhoneNumberActivity::class.java)
        // Request code 1 must match the branch in onLauncherResult that reads the result.
        startLauncherForResult(intent, 1)
    }

    private fun logoutAlert() {
        // With no attached activity no dialog appears, and the negative button only closes the
        // dialog.
        activity?.let {
            it.alert(Appcompat, getString(R.string.logout_confirmation), getString(R.string.logout)) {
                positiveButton(android.R.string.yes) {
                    accountSettingsViewModel.logout()
                }
                negativeButton(android.R.string.no) {}
            }.show()
        }
    }

    private fun deactivateAlert() {
        activity?.let {
            it.alert(Appcompat, getString(R.string.deactivate_confirmation), getString(R.string.deactivate_account)) {
                positiveButton(android.R.string.yes) {
                    accountSettingsViewModel.deactivate()
                }
                negativeButton(android.R.string.no) {}
            }.show()
        }
    }

    private fun onChangePhoneNumberResult(phoneNumber: String?) {
        phoneNumber?.let {
            // Every "+" is removed and then one is prefixed, so "+12+3" becomes "+123".
            phoneNumberPref.summary = "+${it.replace("+", "")}"
        }
    }

    override fun onLauncherResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onLauncherResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                // A cancelled result, or a missing EXTRA_PHONE_NUMBER extra, leaves the summary as
                // it was.
                if (resultCode == Activity.RESULT_OK) {
                    onChangePhoneNumberResult(data?.getStringExtra("EXTRA_PHONE_NUMBER"))
                }
            }
        }
    }

}
