/*
 * Runs the registration form for the user's details, which are name, Bralelia ID, email, about
 * text, gender and profile photo. The form is prefilled from the view model state and, once valid,
 * writes the values back into that state before opening the profession step. The fragment is
 * itself the TextWatcher for the Bralelia ID field. Any text of four or more characters is sent to
 * the view model for checking, and the answer comes back as a single-event command that
 * onNewCommand turns into an error or a check icon. The photo comes from a camera-or-gallery
 * bottom sheet, and the chosen file path is stored as photoPath in the state.
 */
package obsaro.pc.bralelia.verification.presentation.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import com.google.android.material.snackbar.Snackbar
import java.io.File
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseStateFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.bottomsheet.GenericBottomSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.data.PhotoPickerSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SimpleSheetItem
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.getDrawable
import obsaro.pc.bralelia.common.presentation.extensions.getDrawableResTinted
import obsaro.pc.bralelia.common.presentation.extensions.openCamera
import obsaro.pc.bralelia.common.presentation.extensions.openGallery
import obsaro.pc.bralelia.common.presentation.extensions.circleImage
import obsaro.pc.bralelia.common.presentation.extensions.getGenderId
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.common.presentation.helpers.isValid
import obsaro.pc.bralelia.common.presentation.helpers.isValidEmail
import obsaro.pc.bralelia.common.presentation.helpers.isValidBraleliaId
import obsaro.pc.bralelia.databinding.FragmentInsertUserInfoBinding
import obsaro.pc.bralelia.verification.presentation.viewmodel.UserInfoViewModel

class InsertUserInfoFragment : BaseStateFragment<UserInfoViewModel.ViewModelState, UserInfoViewModel>(UserInfoViewModel::class), TextWatcher {

    override fun getViewModelDynamicParams() = arrayOf<Any>("registration")

    override fun getLayoutId(): Int = R.layout.fragment_insert_user_info

    override fun titleRes(): Int = R.string.empty_string

    override fun isSharedViewModel(): Boolean = true

    /**
     * Built lazily on the first photo tap, using the activity's fragment manager as it is at that
     * moment, which may be null if the fragment is detached.
     */
    private val bottomSheet: GenericBottomSheet by lazy {
        GenericBottomSheet(activity?.supportFragmentManager).apply {
            setData(PhotoPickerSheet)
        }
    }

    private var _binding: FragmentInsertUserInfoBinding? = null
    /**
     * Throws if read before onViewCreated assigns _binding, so every binding access must come
     * after that point.
     */
    private val binding get() = _binding!!

    override suspend fun onNewCommand(singleEvent: BaseSingleEventCommands) {
        when (singleEvent) {
            is UserInfoViewModel.Command.ValidBraleliaId -> {
                // The check icon appears only if the field still holds at least four characters.
                // For example, if the user types "abcd" and then deletes to "abc" before the reply
                // arrives, the late ValidBraleliaId leaves the clear icon set by afterTextChanged
                // in place.
                if ((binding.braleliaIdEditText.text?.length ?: 0) >= 4) {
                    binding.braleliaIdInputLayout.isErrorEnabled = false
                    binding.braleliaIdInputLayout.endIconDrawable = context?.getDrawableResTinted(R.drawable.ic_check_white_24dp, R.color.green)
                }
            }
            is UserInfoViewModel.Command.InvalidBraleliaId -> {
                // Unlike the valid case, this does not look at the current text length, so a late
                // reply can show an error for text the user has already changed.
                binding.braleliaIdInputLayout.isErrorEnabled = true
                binding.braleliaIdInputLayout.error = singleEvent.message
                binding.braleliaIdInputLayout.errorIconDrawable = getDrawable(R.drawable.ic_clear_black_24dp)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on the base class having inflated this fragment's layout; a binding of any other
        // type makes the cast throw.
        _binding = superbinding as FragmentInsertUserInfoBinding
        initViews()

        binding.nextBtn.setOnClickListener { updateUserInfo() }

        binding.profilePhoto.setOnClickListener { launchImageChooser() }
        binding.profilePhoto.clipToOutline = true
    }

    private fun initViews() {
        // Prefills the form from state. The TextWatcher is not attached yet, so these setText
        // calls do not trigger validation.
        with(mViewModel.state) {
            binding.nameEditText.setText(name)
            binding.braleliaIdEditText.setText(braleliaId)
            binding.emailEditText.setText(emailAddress)
            binding.aboutEditText.setText(about)

            context?.let {
                binding.genderEditText.setAdapter(ArrayAdapter.createFromResource(it, R.array.gender_array, android.R.layout.simple_spinner_dropdown_item))

                // A freshly picked photoPath wins over the stored profilePicture. When both are
                // absent the path ends up empty and the image is left untouched.
                var path = photoPath
                if (path.isNullOrEmpty())
                    path = profilePicture ?: String.empty()

                if (path.isNotBlank())
                    binding.profilePhoto.circleImage(path)
            }
        }
    }

    private fun launchImageChooser() {
        // The handler is replaced on every tap, so only one is ever registered. Item ids other
        // than "camera" or "gallery" just close the sheet.
        bottomSheet.onItemClick = {
            val item = it as SimpleSheetItem
            when (item.id) {
                "camera" -> openCamera(::onLauncherResultSuccess, ::onLauncherResultFailure)
                "gallery" -> openGallery(::onLauncherResultSuccess, ::onLauncherResultFailure, ::onLauncherResultCancel)
            }
            bottomSheet.dismiss()
        }
        bottomSheet.show()
    }

    private fun onLauncherResultSuccess(filePath: File) {
        // Only photoPath changes; copy keeps every other field of the extra state as it was.
        mViewModel.stateLiveData.value = mViewModel.baseState.copy(mExtraState = mViewModel.baseState.mExtraState.copy(photoPath = filePath.absolutePath))
        binding.profilePhoto.circleImage(filePath.absolutePath)
    }

    private fun onLauncherResultFailure() {
        view?.apply {
            Snackbar.make(this, R.string.this_file_is_not_accessable_from_your_storage, Snackbar.LENGTH_SHORT).apply { show() }
        }
    }

    /**
     * Cancelling keeps whatever photo was already shown and stored.
     */
    private fun onLauncherResultCancel() = Unit

    private fun updateUserInfo() {
        // The && chain stops at the first failing field, so the checks after it do not run on this
        // tap.
        if (binding.nameEditText.isValid()
                && binding.aboutEditText.isValid()
                && binding.braleliaIdEditText.isValidBraleliaId()
                && binding.emailEditText.isValidEmail()
                && binding.genderEditText.isValid(R.string.select_gender_first)) {

            // Only photoPath is tested, so a profilePicture that came from the stored state does
            // not on its own count as a chosen photo.
            if (mViewModel.state.photoPath.isNullOrEmpty())
                view?.apply { Snackbar.make(this, R.string.choose_profile_picture, Snackbar.LENGTH_SHORT).apply { show() } }
            else {
                // Of all the fields, only the Bralelia ID is trimmed before it is stored.
                mViewModel.stateLiveData.value = mViewModel.baseState.copy(
                        mExtraState = mViewModel.baseState.mExtraState.copy(
                                name = binding.nameEditText.text.toString(),
                                braleliaId = binding.braleliaIdEditText.text.toString().trim(),
                                emailAddress = binding.emailEditText.text.toString(),
                                about = binding.aboutEditText.text.toString(),
                                genderId = binding.genderEditText.getGenderId()
                        ))
                // The next fragment gets an empty arguments bundle, and the Navigator call passes
                // no bundle either. The collected data reaches the next step only through the
                // shared view model state.
                val navigationFragment = InsertUserProfessionFragment().apply {
                    arguments = bundleOf()
                }
                // The "registration" source matches viewModelDynamicParams, so the next step can
                // share this same view model state.
                Navigator.openFragment(activity, navigationFragment, replace = true, addToBackStack = true, bundle = null, analyticsSource = "registration")
            }
        }
    }

    /**
     * Not used; only afterTextChanged reacts to edits.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        // Uses the same four-character threshold as the ValidBraleliaId handler. Below it, no
        // request is sent and any shown error is cleared at once.
        if (s.length >= 4)
            mViewModel.validateBraleliaId(braleliaId = s.toString(), name = binding.nameEditText.text.toString())
        else {
            binding.braleliaIdInputLayout.isErrorEnabled = false
            binding.braleliaIdInputLayout.endIconDrawable = getDrawable(R.drawable.ic_clear_black_24dp)
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching here stops edits made while paused, or state restored into the field, from
        // sending validation requests.
        binding.braleliaIdEditText.removeTextChangedListener(this)
    }

    /**
     * The watcher is attached only while resumed, so the setText calls in initViews (run earlier,
     * from onViewCreated) never start a Bralelia ID check; onPause detaches it again.
     */
    override fun onResume() {
        super.onResume()
        binding.braleliaIdEditText.addTextChangedListener(this)
    }
}
