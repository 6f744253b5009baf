/*
 * Profile-editing screen: it fills a form from the view model's state and lets the user change the
 * photo, profession, specialty and languages, checking the id field as it is typed. It then writes
 * the edited fields back into the view model's state and asks the view model to save. Picker
 * results arrive as ListBottomSheetEvent through an EventBus subscriber, and each one is copied
 * into stateLiveData with baseState.copy. Commands from the view model come in through
 * onNewCommand, which drives the progress dialog, error display and finishing the activity. The
 * binding is only usable from onViewCreated on, and the text watcher is attached only between
 * onResume and onPause.
 */
package obsaro.pc.bralelia.userinfo.presentation.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseStateFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.bottomsheet.GenericBottomSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.data.PhotoPickerSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SimpleSheetItem
import obsaro.pc.bralelia.common.presentation.extensions.circleImage
import obsaro.pc.bralelia.common.presentation.extensions.fillGender
import obsaro.pc.bralelia.common.presentation.extensions.getDrawable
import obsaro.pc.bralelia.common.presentation.extensions.getDrawableResTinted
import obsaro.pc.bralelia.common.presentation.extensions.getGenderId
import obsaro.pc.bralelia.common.presentation.extensions.openCamera
import obsaro.pc.bralelia.common.presentation.extensions.openGallery
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.common.presentation.helpers.TextChangeListener
import obsaro.pc.bralelia.common.presentation.helpers.isValid
import obsaro.pc.bralelia.databinding.BasicInfoUpdateFragmentBinding
import obsaro.pc.bralelia.pickers.eventbus.ListBottomSheetEvent
import obsaro.pc.bralelia.verification.presentation.viewmodel.UserInfoViewModel
import java.io.File
import android.text.Editable

/**
 * Implements TextChangeListener itself, so the fragment is the watcher added to the id field.
 */
class UpdateUserInfoFragment :
    BaseStateFragment<UserInfoViewModel.ViewModelState, UserInfoViewModel>(
        UserInfoViewModel::class
    ), TextChangeListener {

    /**
     * Built lazily on the first photo tap with the activity's fragment manager, then reused for
     * every later tap.
     */
    private val bottomSheet: GenericBottomSheet by lazy {
        GenericBottomSheet(activity?.supportFragmentManager).apply {
            setData(PhotoPickerSheet)
        }
    }

    /**
     * Assigned in onViewCreated; the binding getter throws if it is read before that.
     */
    private var _binding: BasicInfoUpdateFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Forwards to TextChangeListener's own implementation; only onTextChanged adds behaviour here.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        super<TextChangeListener>.beforeTextChanged(s, start, count, after)
    }

    override fun afterTextChanged(s: Editable) {
        super<TextChangeListener>.afterTextChanged(s)
    }

    override fun getViewModelDynamicParams(): Array<String> {
        return arrayOf(analyticsSource)
    }

    /**
     * Validation starts at four characters: typing "abc" clears the error and shows the clear
     * icon, while "abcd" calls validateBraleliaId with the current name. The answer comes back as
     * a ValidBraleliaId or InvalidBraleliaId command.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.count() >= 4) {
            mViewModel.validateBraleliaId(s.toString(), binding.nameEditText.text.toString())
        } else {
            binding.braleliaIdInputLayout.isErrorEnabled = false
            binding.braleliaIdInputLayout.endIconDrawable = this.getDrawable(R.drawable.ic_clear_black_24dp)
        }
    }

    /**
     * Fills every field from a single read of the state inside a lifecycleScope coroutine, then
     * wires the click handlers.
     */
    private fun initViews() {
        lifecycleScope.launch {
            context?.let {
                binding.genderEditText.setAdapter(
                    ArrayAdapter.createFromResource(
                        it,
                        R.array.gender_array,
                        android.R.layout.simple_spinner_dropdown_item
                    )
                )
            }
            // This snapshot is used only for the initial text; the click handlers below re-read
            // mViewModel.state so they see picks made later.
            val state = mViewModel.state
            binding.nameEditText.setText(state.name)
            binding.braleliaIdEditText.setText(state.braleliaId)
            binding.emailEditText.setText(state.emailAddress)
            binding.aboutEditText.setText(state.about)
            binding.genderEditText.fillGender(state.genderId)
            binding.specialtyEditText.setText(state.speciality.text)
            binding.professionEditText.setText(state.profession.text)
            binding.languageEditText.setText(mViewModel.getLanguages(state.languages).joinToString())
            // These four fields are shown only when completeProfileEligible is set.
            binding.specialtyInputLayout.showOrHide(state.completeProfileEligible)
            binding.professionInputLayout.showOrHide(state.completeProfileEligible)
            binding.braleliaIdInputLayout.showOrHide(state.completeProfileEligible)
            binding.languageInputLayout.showOrHide(state.completeProfileEligible)
            // A freshly picked photo takes precedence over the stored profile picture
            if (!state.photoPath.isNullOrEmpty() || !state.profilePicture.isNullOrEmpty()) {
                binding.profilePhoto.circleImage(
                    state.photoPath ?: state.profilePicture ?: String.empty()
                )
            }
            // Every tap reassigns the bottom sheet's item handler before showing it.
            binding.profilePhoto.setOnClickListener { launchImageChooser() }
            // Profession and specialty pickers are wired only when isUserExpert returns false;
            // otherwise tapping those fields does nothing here.
            if (!mViewModel.isUserExpert()) {
                binding.professionEditText.setOnClickListener {
                    // The current profession id is passed as the preselected entry.
                    Navigator.openProfessionsPicker(
                        activity,
                        PROFESSION_REQ_CODE,
                        listOf(mViewModel.state.profession._id)
                    )
                }
                binding.specialtyEditText.setOnClickListener {
                    val currentState = mViewModel.state
                    // The specialty picker takes a profession id, so without one the user gets a
                    // snackbar instead.
                    if (currentState.profession._id.isNotEmpty()) {
                        Navigator.openSpecialitiesPicker(
                            activity,
                            SPECIALITIES_REQ_CODE,
                            currentState.profession._id,
                            listOf(currentState.speciality._id)
                        )
                    } else {
                        view?.let {
                            Snackbar.make(it, R.string.snackbar_speciality_before_proferssion_error, Snackbar.LENGTH_SHORT)
                                .apply { show() }
                        }
                    }
                }
            }
            binding.languageEditText.setOnClickListener {
                // The current language ids are passed as the preselection.
                Navigator.openLanguagesPicker(activity, LANGUAGES_REQ_CODE, mViewModel.state.languages)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.basic_info_update_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu is called and the save item appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun launchImageChooser() {
        // Sheet items are matched by id; an id other than "camera" or "gallery" only dismisses the
        // sheet.
        bottomSheet.onItemClick = {
            when ((it as SimpleSheetItem).id) {
                "camera" -> {
                    // The camera path gets no cancel callback, unlike the gallery.
                    this.openCamera(
                        ::onLauncherResultSuccess,
                        ::onLauncherResultFailure
                    )
                }
                "gallery" -> {
                    this.openGallery(
                        ::onLauncherResultSuccess,
                        ::onLauncherResultFailure,
                        ::onLauncherResultCancel
                    )
                }
            }
            bottomSheet.dismiss()
        }
        bottomSheet.show()
    }

    /**
     * Stores the picked file's absolute path as photoPath, which initViews prefers over
     * profilePicture, and shows it at once.
     */
    private fun onLauncherResultSuccess(file: File) {
        mViewModel.stateLiveData.value = mViewModel.baseState.copy(
            mExtraState = mViewModel.baseState.mExtraState.copy(
                photoPath = file.absolutePath
            )
        )
        binding.profilePhoto.circleImage(file.absolutePath)
    }

    private fun onLauncherResultFailure() {
        view?.let {
            Snackbar.make(it, R.string.this_file_is_not_accessable_from_your_storage, Snackbar.LENGTH_SHORT)
                .apply { show() }
        }
    }

    /**
     * Cancelling the gallery leaves the photo and state as they were.
     */
    private fun onLauncherResultCancel() {

    }

    /**
     * Home goes back without saving; save runs updateUserInfo.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                backPressed()
                true
            }
            item.itemId == R.id.save -> {
                updateUserInfo()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Saves only if name and about pass isValid. Only the five text fields are copied here,
     * because profession, specialty, languages and photo are already written into the state by
     * their pickers. The view model replies through onNewCommand.
     */
    private fun updateUserInfo() {
        if (binding.nameEditText.isValid() && binding.aboutEditText.isValid()) {
            mViewModel.stateLiveData.value = mViewModel.baseState.copy(
                mExtraState = mViewModel.baseState.mExtraState.copy(
                    name = binding.nameEditText.text.toString(),
                    braleliaId = binding.braleliaIdEditText.text.toString(),
                    emailAddress = binding.emailEditText.text.toString(),
                    about = binding.aboutEditText.text.toString(),
                    genderId = binding.genderEditText.getGenderId()
                )
            )
            mViewModel.saveAndProceed(false)
        }
    }

    /**
     * Receives picker results; requestCode says which picker sent them, matched against the string
     * constants in the companion.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe()
    fun onListBottomSheetEvent(listBottomSheetEvent: ListBottomSheetEvent) {
        lifecycleScope.launch {
            when (listBottomSheetEvent.requestCode) {
                SPECIALITIES_REQ_CODE -> {
                    // Only the first selected id is used, so the specialty is a single choice.
                    mViewModel.getSpecialty(listBottomSheetEvent.selectedIdentifiers.first()).let {
                        mViewModel.stateLiveData.value = mViewModel.baseState.copy(
                            mExtraState = mViewModel.baseState.mExtraState.copy(
                                speciality = it
                            )
                        )
                        binding.specialtyEditText.setText(it.text)
                    }
                }
                PROFESSION_REQ_CODE -> {
                    // Changing the profession clears the specialty's text and id, because the old
                    // specialty was chosen for the previous profession.
                    binding.specialtyEditText.setText("")
                    mViewModel.getProfession(listBottomSheetEvent.selectedIdentifiers.first()).let {
                        mViewModel.stateLiveData.value = mViewModel.baseState.copy(
                            mExtraState = mViewModel.baseState.mExtraState.copy(
                                profession = it,
                                speciality = mViewModel.baseState.mExtraState.speciality.copy(
                                    _id = String.empty(),
                                    text = String.empty()
                                )
                            )
                        )
                        binding.professionEditText.setText(it.text)
                    }
                }
                LANGUAGES_REQ_CODE -> {
                    // Stores the whole list of ids; the field shows their names joined by
                    // joinToString's default ", ".
                    mViewModel.stateLiveData.value = mViewModel.baseState.copy(
                        mExtraState = mViewModel.baseState.mExtraState.copy(
                            languages = listBottomSheetEvent.selectedIdentifiers
                        )
                    )
                    binding.languageEditText.setText(
                        mViewModel.getLanguages(
                            listBottomSheetEvent.selectedIdentifiers
                        ).joinToString()
                    )
                }
            }
        }
    }

    /**
     * Handles one-off commands from the view model; every branch except Loading and
     * ValidBraleliaId dismisses the progress dialog.
     */
    override suspend fun onNewCommand(it: BaseSingleEventCommands) {
        when (it) {
            is UserInfoViewModel.Command.Loading -> {
                progressDialog.show()
            }
            is UserInfoViewModel.Command.UpdateFailed -> {
                progressDialog.dismiss()
                view?.let {
                    Snackbar.make(it, R.string.couldnt_update_your_info, Snackbar.LENGTH_SHORT)
                        .apply { show() }
                }
            }
            is UserInfoViewModel.Command.FinishUpdate -> {
                progressDialog.dismiss()
                // Returns RESULT_OK to the caller with EXTRA_PROFILE_COMPLETED taken from the
                // command.
                activity?.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("EXTRA_PROFILE_COMPLETED", it.profileCompleted)
                )
                activity?.finish()
            }
            is UserInfoViewModel.Command.ValidBraleliaId -> {
                // A valid answer may arrive after the user has deleted characters (e.g. "abcd"
                // shortened to "abc"), so the green check is shown only if the text still has at
                // least four characters.
                if ((binding.braleliaIdEditText.text?.length ?: 0) >= 4) {
                    progressDialog.dismiss()
                    binding.braleliaIdInputLayout.isErrorEnabled = false
                    binding.braleliaIdInputLayout.endIconDrawable =
                        context?.getDrawableResTinted(
                            R.drawable.ic_check_white_24dp,
                            obsaro.pc.bralelia.R.color.green
                        )
                }
            }
            is UserInfoViewModel.Command.InvalidBraleliaId -> {
                progressDialog.dismiss()
                binding.braleliaIdInputLayout.isErrorEnabled = true
                binding.braleliaIdInputLayout.error = it.message
                binding.braleliaIdInputLayout.errorIconDrawable =
                    this.getDrawable(R.drawable.ic_clear_black_24dp)
            }
            is UserInfoViewModel.Command.NoUpdates -> {
                progressDialog.dismiss()
                // With nothing changed the caller gets RESULT_CANCELED.
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.finish()
            }
        }
    }

    companion object {
        /**
         * Strings, not ints, because they are compared with the event's requestCode.
         */
        const val SPECIALITIES_REQ_CODE = "1"
        const val PROFESSION_REQ_CODE = "2"
        const val LANGUAGES_REQ_CODE = "3"
    }

    override fun onResume() {
        super.onResume()
        // Added in each onResume and removed in onPause, so at most one copy of this watcher is
        // attached and it is active only while resumed.
        binding.braleliaIdEditText.addTextChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        binding.braleliaIdEditText.removeTextChangedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initViews, which reads binding.
        _binding = superbinding as BasicInfoUpdateFragmentBinding
        initViews()
    }

    override fun titleRes(): Int = R.string.screen_title_update_your_profile
}
