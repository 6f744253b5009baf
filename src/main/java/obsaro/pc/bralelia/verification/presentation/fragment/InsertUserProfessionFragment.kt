/*
 * Collects the user's profession, specialty and languages in a registration step. Each field opens
 * a list picker on click, and the picker's choice comes back as an EventBus ListBottomSheetEvent
 * tagged with a request code. That event writes the choice into the view model's extra state and
 * into the field's text. The fields are first filled from that state, so earlier picks show again.
 * Next opens InsertUserClientsFragment only when all three fields are valid, and view model
 * commands drive the progress dialog, the error snackbar and the move to the main or expert
 * success screen.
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
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.common.presentation.helpers.isValid
import obsaro.pc.bralelia.databinding.FragmentInsertUserProfessionBinding
import obsaro.pc.bralelia.main.fragments.ExpertSuccessFragment
import obsaro.pc.bralelia.pickers.eventbus.ListBottomSheetEvent
import obsaro.pc.bralelia.verification.presentation.viewmodel.UserInfoViewModel
import obsaro.pc.bralelia.vo.user.Speciality

class InsertUserProfessionFragment :
    BaseStateFragment<UserInfoViewModel.ViewModelState, UserInfoViewModel>(UserInfoViewModel::class) {
    /**
     * Stays null until onViewCreated copies the base class's superbinding into it, and nothing
     * here resets it.
     */
    private var _binding: FragmentInsertUserProfessionBinding? = null
    override fun titleRes(): Int = R.string.empty_string

    override fun getLayoutId(): Int = R.layout.fragment_insert_user_profession


    /**
     * Runs in lifecycleScope, which dispatches on the main thread, and fills the fields from the
     * current state before wiring the clicks.
     */
    private fun initViews() = lifecycleScope.launch {
        binding.apply {

            specialtyEditText.setOnClickListener { onSpecialtyClick(this@InsertUserProfessionFragment) }
            professionEditText.setOnClickListener { onProfessionClick(this@InsertUserProfessionFragment) }
            languageEditText.setOnClickListener { onLanguageClick(this@InsertUserProfessionFragment) }

            specialtyEditText.setText(mViewModel.state.speciality.text)
            professionEditText.setText(mViewModel.state.profession.text)
            // The state keeps language identifiers; getLanguages maps them to display values, and
            // joinToString joins two values as "first, second".
            languageEditText.setText(
                mViewModel.getLanguages(
                    mViewModel.state.languages
                ).joinToString()
            )

            nextBtn.setOnClickListener { onNextClick(this@InsertUserProfessionFragment) }
        }
    }

    /**
     * Dispatches on the request code, so each picker must be opened with the matching constant
     * from the companion object. Each branch copies baseState with a new mExtraState and assigns
     * stateLiveData.value, which must happen on the main thread that lifecycleScope.launch
     * provides.
     */
    @Subscribe
    fun onListBottomSheetEvent(listBottomSheetEvent: ListBottomSheetEvent) {
        lifecycleScope.launch {

            when (listBottomSheetEvent.requestCode) {


                SPECIALITIES_REQ_CODE -> {
                    // Only the first selected identifier is used, and first() throws
                    // NoSuchElementException if the selection is empty.
                    val speciality = mViewModel.getSpecialty(listBottomSheetEvent.selectedIdentifiers.first())
                    mViewModel.stateLiveData.value = mViewModel.baseState.copy(
                        mExtraState = mViewModel.baseState.mExtraState.copy(speciality = speciality)
                    )
                    binding.specialtyEditText.setText(speciality.text)
                }

                PROFESSION_REQ_CODE -> {
                    // The specialty is cleared, text and state, because the specialties picker is
                    // scoped by profession id, so a specialty picked for the previous profession no
                    // longer matches the new one.
                    binding.specialtyEditText.setText("")
                    val profession = mViewModel.getProfession(listBottomSheetEvent.selectedIdentifiers.first())
                    mViewModel.stateLiveData.value = mViewModel.baseState.copy(
                        mExtraState = mViewModel.baseState.mExtraState.copy(profession = profession, speciality = Speciality("", ""))
                    )
                    binding.professionEditText.setText(
                        profession.text
                    )
                }

                LANGUAGES_REQ_CODE -> {
                    // Stores the full multi-select list of identifiers as returned, with no
                    // mapping.
                    mViewModel.stateLiveData.value = mViewModel.baseState.copy(
                        mExtraState = mViewModel.baseState.mExtraState.copy(
                            languages = listBottomSheetEvent.selectedIdentifiers
                        )
                    )
                    binding.languageEditText.setText(
                        mViewModel.getLanguages(listBottomSheetEvent.selectedIdentifiers).joinToString()
                    )
                }
            }


        }
    }


    /**
     * Dismissing first means every command hides a dialog left by an earlier Loading, and Loading
     * then shows it again.
     */
    override suspend fun onNewCommand(command: BaseSingleEventCommands) {
        progressDialog.dismiss()
        when (command) {

            is UserInfoViewModel.Command.Loading -> progressDialog.show()
            is UserInfoViewModel.Command.UpdateFailed -> {

                // The view is null once it has been destroyed, and then the snackbar is skipped.
                view?.let {
                    Snackbar
                        .make(
                            it,
                            R.string.couldnt_update_your_info,
                            Snackbar.LENGTH_SHORT
                        )
                        .apply { show() }
                }
            }

            is UserInfoViewModel.Command.FinishUpdate -> {
                Navigator.openMainActivity(activity)
                // finishAffinity closes this activity and the ones below it in the task, so Back
                // can't return to registration after the main activity opens.
                activity?.finishAffinity()

            }

            is UserInfoViewModel.Command.OpenExpertSuccess -> {
                mViewModel.fireServerEvent(Analytics.Event.CompleteProfile.Updated("registration"))
                Navigator.openFragment(
                    activity,
                    ExpertSuccessFragment().apply {
                        arguments = bundleOf()
                    },
                    true,
                    false,
                    null
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = superbinding as FragmentInsertUserProfessionBinding
        initViews()
    }


    /**
     * The non-null accessor throws if it is read before onViewCreated has assigned _binding.
     */
    val binding: FragmentInsertUserProfessionBinding
        get() = _binding!!

    /**
     * Passes analyticsSource to the base class as a view model creation parameter.
     */
    override fun getViewModelDynamicParams() = arrayOf<Any>(analyticsSource)

    override fun isSharedViewModel(): Boolean = true

    companion object {
        /**
         * The codes are strings and must stay distinct, because onListBottomSheetEvent tells the
         * pickers apart only by these values.
         */
        const val SPECIALITIES_REQ_CODE = "1"
        const val PROFESSION_REQ_CODE = "2"
        const val LANGUAGES_REQ_CODE = "3"


    }

    /**
     * If any of the three fields fails isValid, the click does nothing and no feedback comes from
     * this method.
     */
    private fun onNextClick(fragment: InsertUserProfessionFragment) = fragment.binding.apply {

        if (
            specialtyEditText.isValid()
            && fragment.binding.professionEditText.isValid()
            && fragment.binding.languageEditText.isValid()

        ) {

            Navigator.openFragment(activity, InsertUserClientsFragment().apply { arguments = bundleOf() }, replace = true, addToBackStack = true, bundle = null, analyticsSource = "registration")

        }
    }

    private fun onSpecialtyClick(fragment: InsertUserProfessionFragment) {
        // The specialties picker is scoped by profession id, so it opens only after a profession
        // is picked and preselects the current specialty id. Otherwise a snackbar is shown.
        if (mViewModel.state.profession._id.isNotEmpty()) {
            Navigator.openSpecialitiesPicker(
                fragment.activity,
                SPECIALITIES_REQ_CODE,
                mViewModel.state.profession._id,
                listOf(mViewModel.state.speciality._id)
            )
        } else {
            fragment.view?.let {
                Snackbar
                    .make(
                        it,
                        R.string.snackbar_speciality_before_proferssion_error,
                        Snackbar.LENGTH_SHORT
                    )
                    .apply { show() }
            }
        }
    }

    private fun onProfessionClick(fragment: InsertUserProfessionFragment) {
        // Passes the current profession id as the only preselected entry, which is empty before
        // the first pick.
        Navigator.openProfessionsPicker(
            fragment.activity,
            PROFESSION_REQ_CODE,
            listOf(mViewModel.state.profession._id)
        )
    }

    private fun onLanguageClick(fragment: InsertUserProfessionFragment) {
        Navigator.openLanguagesPicker(
            fragment.activity,
            LANGUAGES_REQ_CODE,
            mViewModel.state.languages
        )
    }

}
