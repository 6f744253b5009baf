/*
 * Lets the user pick a personal-clients value during profile completion, keeping the choice in a
 * UserInfoViewModel that is flagged as shared. Tapping the field opens a picker tagged with
 * PERSONALCLIENT_REQ_CODE. The result comes back as an EventBus ListBottomSheetEvent, which is
 * written into the view model state and shown in the field. The next button validates the field
 * and calls saveAndProceed(true). The view model then answers with commands, which onNewCommand
 * turns into a progress dialog, a snackbar or navigation.
 */
package obsaro.pc.bralelia.verification.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.fragment.BaseStateFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.helpers.isValid
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.databinding.FragmentInsertUserClientsBinding
import obsaro.pc.bralelia.main.fragments.ExpertSuccessFragment
import obsaro.pc.bralelia.pickers.eventbus.ListBottomSheetEvent
import obsaro.pc.bralelia.verification.presentation.viewmodel.UserInfoViewModel

class InsertUserClientsFragment :
    BaseStateFragment<UserInfoViewModel.ViewModelState, UserInfoViewModel>(
        UserInfoViewModel::class
    ) {

    private var _binding: FragmentInsertUserClientsBinding? = null
    /**
     * Throws if read before onViewCreated assigns _binding.
     */
    private val binding get() = _binding!!

    override fun getLayoutId() = R.layout.fragment_insert_user_clients

    /**
     * Returning true tells the base class that this view model is shared rather than private to
     * this fragment.
     */
    override fun isSharedViewModel(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds only while getLayoutId names the layout that matches
        // FragmentInsertUserClientsBinding; any other layout throws ClassCastException here.
        _binding = superbinding as FragmentInsertUserClientsBinding
        initViews()
    }

    /**
     * The field is filled from the current state, so an earlier choice shows again. The warning
     * starts hidden even if the stored id is "0", and appears only after a new pick.
     */
    private fun initViews() = lifecycleScope.launch {
        with(binding) {
            clientsEditText.setOnClickListener { onPickClientsClick(it) }
            titleTv.text = context?.getString(R.string.consultations_per_month_title)
            subtitleTv.text = context?.getString(R.string.consultations_per_month_text)
            clientsEditText.setText(
                mViewModel.state.personalClients.text
            )
            clientsWarningTv.text = context?.getString(R.string.consultation_per_month_warning)
            clientsWarningTv.visibility = View.GONE
            nextBtn.setOnClickListener { onNextClick(it) }
        }
    }


    private fun onPickClientsClick(view: View) {
        // The current client's id is passed as the single preselected identifier.
        Navigator.openPersonalClientsPicker(
            activity, PERSONALCLIENT_REQ_CODE, listOf(mViewModel.state.personalClients._id)
        )
    }

    private fun onNextClick(view: View) {
        with(binding) {
            // Nothing happens on an invalid field; saving and navigation start only from the view
            // model's commands.
            if (clientsEditText.isValid()) mViewModel.saveAndProceed(true)
        }
    }

    override fun titleRes() = R.string.empty_string

    override fun getViewModelDynamicParams(): Array<String> {
        return arrayOf(
            analyticsSource
        )
    }

    @Subscribe
    fun onListBottomSheetEvent(listBottomSheetEvent: ListBottomSheetEvent) {
        lifecycleScope.launch {
            with(listBottomSheetEvent) {
                // The picker result arrives on a shared bus, so events with any other request code
                // are ignored.
                if (requestCode != PERSONALCLIENT_REQ_CODE) return@launch
                // first() throws NoSuchElementException if the picker returns an empty selection.
                val client = mViewModel.getPersonalClient( selectedIdentifiers.first() )
                // The state is rebuilt with copy and assigned, so stateLiveData observers get a
                // new value instead of a mutated one.
                mViewModel.stateLiveData.value = mViewModel.baseState.copy(
                    mExtraState = mViewModel.baseState.mExtraState.copy(personalClients = client)
                )
                binding.clientsEditText.setText(client.text)
                if (client._id == "0") {
                    binding.clientsWarningTv.visibility = View.VISIBLE
                } else {
                    binding.clientsWarningTv.visibility = View.GONE
                }
            }

        }
    }

    override suspend fun onNewCommand(it: BaseSingleEventCommands) {
        // The dialog is dismissed before every command, so only Loading leaves it showing.
        progressDialog.dismiss()
        when (it) {
            is UserInfoViewModel.Command.Loading -> {
                progressDialog.show()
            }
            is UserInfoViewModel.Command.UpdateFailed -> {
                view?.let {
                    Snackbar
                            .make(
                                    it,
                                    R.string.couldnt_update_your_info, Snackbar.LENGTH_SHORT
                            )
                            .apply { show() }
                }
            }
            is UserInfoViewModel.Command.FinishUpdate -> {
                Navigator.openMainActivity(activity)
                // finishAffinity closes this activity and the ones below it in the task, so Back
                // cannot return to this flow.
                activity?.finishAffinity()
            }
            is UserInfoViewModel.Command.OpenExpertSuccess -> {
                mViewModel.fireServerEvent(Analytics.Event.CompleteProfile.Updated("registration"))
                val activity = activity
                val fragment = ExpertSuccessFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
                Navigator.openFragment(activity, fragment, true, false, null)
            }
            is UserInfoViewModel.Command.ShowKycPopup -> {
                mViewModel.fireServerEvent(Analytics.Event.CompleteProfile.Updated("registration"))
                mViewModel.initKycSetup()
                Navigator.openMainActivity(activity)
                activity?.finishAffinity()
            }
        }
    }

    companion object {
        /**
         * Kept as a String because it is compared with the event's requestCode.
         */
        const val PERSONALCLIENT_REQ_CODE = "4"
    }
}
