/*
 * Runs an identity-verification flow as a step machine over four steps (FACE, PASSPORT, CERT,
 * COMPLETED). The activity asks VerificationViewModel for the user's state on start and reacts to
 * each VerificationState it emits by setting currentStep and redrawing the footer, buttons and
 * step indicator. Start and skip clicks open the fragment for currentStep or send a view-model
 * action. Each fragment reports back through the callbacks wired in its factory method: recorded
 * paths, captured images or files to upload. Uploads and submissions go through the view model,
 * whose FinishSubmission state moves currentStep forward through nextStep.
 */
package obsaro.pc.bralelia.verification.presentation.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.airbnb.deeplinkdispatch.DeepLink
import com.bralelia.photoutils.camera.CameraActivity
import com.bralelia.photoutils.crop.CropperActivity
import com.google.android.material.snackbar.Snackbar
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.bottomsheet.GenericBottomSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.data.PhotoPickerSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SimpleSheetItem
import obsaro.pc.bralelia.common.presentation.extensions.disable
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.invisible
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.updateMessage
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.databinding.ActivityVerificationBinding
import obsaro.pc.bralelia.utils.helpers.PermissionsHelper
import obsaro.pc.bralelia.verification.presentation.fragment.CameraIdFragment
import obsaro.pc.bralelia.verification.presentation.fragment.CertificatesVerificationFragment
import obsaro.pc.bralelia.verification.presentation.fragment.FaceVerificationFragment
import obsaro.pc.bralelia.verification.presentation.fragment.PassportVerificationFragment
import obsaro.pc.bralelia.verification.presentation.fragment.ReviewVerificationFragment
import obsaro.pc.bralelia.verification.presentation.fragment.VerificationBaseFragment
import obsaro.pc.bralelia.verification.presentation.model.VerificationItemEntity
import obsaro.pc.bralelia.verification.presentation.view.sequencelayout.activate
import obsaro.pc.bralelia.verification.presentation.viewmodel.VerificationViewModel
import obsaro.pc.bralelia.vo.user.RandomUser

@DeepLink("bralelia://activity/verification")
class VerificationActivity : BaseActivityKt() {

    /**
     * Set once in onCreate; binding throws a NullPointerException if read before that, so initUi
     * and the state observer must run after the assignment.
     */
    private var _binding: ActivityVerificationBinding? = null
    private val binding get() = _binding!!

    /**
     * Resolved lazily by Koin on first access, receiving analyticsSource as its constructor
     * parameter.
     */
    private val verificationViewModel: VerificationViewModel by viewModel { parametersOf(analyticsSource) }

    /**
     * Registered in onCreate, because registerForActivityResult has to be called before the
     * activity reaches STARTED.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Server-provided step list, replaced on every VerificationSteps state and passed to a newly
     * created face fragment as its "steps" argument.
     */
    private var verificationSteps = listOf<VerificationItemEntity>()
    /**
     * Drives both click handlers; it stays FACE until the first VerificationSteps state calls
     * reloadUi.
     */
    private var currentStep: VerificationBaseFragment.STEPS = VerificationBaseFragment.STEPS.FACE
    /**
     * When true, reloadUi hides the skip button on non-final steps and uses the mandatory title
     * and subtitle for the certificates row.
     */
    private var mandatoryCert = false

    /**
     * One sheet instance is shared; launchImageChooser replaces its click handler on each call.
     */
    private val bottomSheet by lazy {
        GenericBottomSheet(supportFragmentManager).apply { setData(PhotoPickerSheet) }
    }

    override fun getLayoutId(): Int = R.layout.activity_verification

    /**
     * The order matters: binding must exist before observe and initUi touch views, and initUi
     * triggers the first getVerification load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = requireBinding() as ActivityVerificationBinding
        observe(verificationViewModel.liveData, ::onVerificationState)
        initUi()
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.isNotEmpty() && result.values.any { !it }) {
                Snackbar.make(binding.container, R.string.cant_open_gallery_permission_needed, Snackbar.LENGTH_SHORT).show()
            } else if (result.isNotEmpty()) {
                // All permissions were granted, so retrying the pick now passes the hasPermissions
                // check and opens the picker.
                pickImageFromGallery()
            }
        }
    }

    private inline fun <reified T> getFragmentByTag(tag: String): T = (supportFragmentManager.findFragmentByTag(tag) as T)

    private fun addFrag(fragment: VerificationBaseFragment, addToBackStack: Boolean) =
        Navigator.openFragment(this, fragment, false, addToBackStack, null)

    /**
     * Reuses the fragment already registered under this tag, so its earlier arguments and callback
     * stay in place. Only a new instance gets the current verificationSteps and the
     * onFinishRecording callback.
     */
    private fun faceVerificationFragment() =
        supportFragmentManager.findFragmentByTag("FaceVerificationFragment") as? FaceVerificationFragment
            ?: FaceVerificationFragment::class.java.newInstance().apply {
                arguments = bundleOf("steps" to verificationSteps)
                setCallback(::onFinishRecording)
            }

    /**
     * Same reuse-or-create pattern; a new instance is wired to open the ID camera, contact support
     * and upload files.
     */
    private fun passportVerificationFragment() =
        supportFragmentManager.findFragmentByTag("PassportVerificationFragment") as? PassportVerificationFragment
            ?: PassportVerificationFragment::class.java.newInstance().apply {
                arguments = bundleOf()
                addCallBack(::passportCallback, ::contactSupport, ::onUploadFilesCallback)
            }


    /**
     * Same reuse-or-create pattern; onLauncherResult relies on it to reach the visible
     * certificates fragment by its tag.
     */
    private fun certificatesVerificationFragment() =
        supportFragmentManager.findFragmentByTag("CertificatesVerificationFragment") as? CertificatesVerificationFragment
            ?: CertificatesVerificationFragment::class.java.newInstance().apply {
                arguments = bundleOf()
                addCallBack(::launchImageChooser, ::onUploadFilesCallback)
            }


    /**
     * Same reuse-or-create pattern; captured pictures are routed to onPictureCaptured for
     * compression.
     */
    private fun cameraIdFragment() =
        supportFragmentManager.findFragmentByTag("CameraIdFragment") as? CameraIdFragment
            ?: CameraIdFragment::class.java.newInstance().apply {
                arguments = bundleOf()
                addCallback(::onPictureCaptured)
            }


    private fun initUi() {
        darkToolbar(R.string.kyc_page_title)
        verificationViewModel.getVerification()
        binding.startButton.setOnClickListener { onStartClick() }
        binding.skipButton.setOnClickListener { onSkipClick() }
    }

    /**
     * The camera result comes back under IMAGE_CROP_CODE, so onLauncherResult hands it straight to
     * the certificates fragment without passing through the cropper.
     */
    private fun pickImageFromCamera() = startLauncherForResult(Intent(this, CameraActivity::class.java), IMAGE_CROP_CODE)

    /**
     * Opens the system image picker only when the gallery and storage permissions are held;
     * otherwise it requests them, and the launcher callback calls this method again.
     */
    private fun pickImageFromGallery() {
        when {
            PermissionsHelper.hasPermissions(this, *PermissionsHelper.PERMISSIONSGALLERYANDSTORAGE()) ->
                startLauncherForResult(
                    Intent(Intent.ACTION_PICK).apply {
                        type = "image/*"
                    },
                    IMAGE_PICK_CODE)
            else -> permissionLauncher.launch(PermissionsHelper.PERMISSIONSGALLERYANDSTORAGE())
        }
    }

    /**
     * Chains the image flow. A gallery pick (IMAGE_PICK_CODE) goes to CropperActivity with the
     * picked URI. A crop or camera result (IMAGE_CROP_CODE) adds EXTRA_FILE_PATH to the
     * certificates fragment. Cancelled results and a null intent are ignored.
     */
    override fun onLauncherResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onLauncherResult(requestCode, resultCode, intent)
        when {
            requestCode == IMAGE_PICK_CODE && resultCode == Activity.RESULT_OK -> {
                intent?.let { result ->
                    startLauncherForResult(
                        Intent(this@VerificationActivity, CropperActivity::class.java).apply {
                            data = result.data
                        },
                        IMAGE_CROP_CODE)
                }
            }
            requestCode == IMAGE_CROP_CODE && resultCode == Activity.RESULT_OK -> {
                intent?.let { result ->
                    certificatesVerificationFragment().addImage(result.getStringExtra("EXTRA_FILE_PATH").orEmpty())
                }
            }
        }
    }

    /**
     * Deletes each local file after its upload finishes; each path is tried independently.
     */
    private fun deleteFiles(list: List<String>) {
        list.map { File(it) }
            .map { it.delete() }
            .filter { it }
    }

    private fun passportCallback() {
        addFrag(cameraIdFragment(), true)
    }


    private fun retryFaceVerificationCallback() {
        addFrag(faceVerificationFragment(), true)
    }


    /**
     * Forwards the captured frame and crop rectangle to the view model, which answers with
     * FinishCropping carrying the compressed image path.
     */
    private fun onPictureCaptured(path: String, width: Int, height: Int, rect: RectF, bitmap: Bitmap) {
        verificationViewModel.compressImage(path, width, height, rect, bitmap)
    }


    /**
     * Opens a review screen for the recorded clips; it can restart face recording or upload the
     * clips.
     */
    private fun onFinishRecording(paths: List<String>) {
        addFrag(ReviewVerificationFragment.newInstance(paths).apply {
            addVideoReviewCallback(::retryFaceVerificationCallback, ::onUploadFilesCallback)
        }, true)
    }

    /**
     * Shows the photo-picker sheet; the item id "camera" or "gallery" picks the source, and any
     * click dismisses the sheet.
     */
    private fun launchImageChooser() {
        bottomSheet.onItemClick = { sheetItem ->
            when((sheetItem as SimpleSheetItem).id) {
                "camera" -> pickImageFromCamera()
                "gallery" -> pickImageFromGallery()
            }
            bottomSheet.dismiss()
        }
        bottomSheet.show()
    }

    /**
     * Starts the upload for the given step's type and fires that step's completion analytics event
     * at the same moment, before the upload finishes.
     */
    private fun onUploadFilesCallback(list: List<String>, addToGallery: Boolean, step: VerificationBaseFragment.STEPS) {
        verificationViewModel.uploadFiles(list, addToGallery, step.type)
        sendCurrentProgress(step)
    }

    private fun sendCurrentProgress(step: VerificationBaseFragment.STEPS) {
        // COMPLETED falls into the else branch and sends no event.
        when (step) {
            VerificationBaseFragment.STEPS.FACE -> verificationViewModel.fireServerEvent(Analytics.Event.VerifyProfile.FaceCompleted())
            VerificationBaseFragment.STEPS.PASSPORT -> verificationViewModel.fireServerEvent(Analytics.Event.VerifyProfile.PassportCompleted())
            VerificationBaseFragment.STEPS.CERT -> verificationViewModel.fireServerEvent(Analytics.Event.VerifyProfile.CertificateCompleted())
            else -> Unit
        }
    }

    /**
     * Steps move in a cycle: COMPLETED→PASSPORT→FACE→CERT→COMPLETED. For example, a
     * FinishSubmission for "FACE" turns into CERT.
     */
    private fun nextStep(currentStep: VerificationBaseFragment.STEPS) : VerificationBaseFragment.STEPS =
        when(currentStep) {
            VerificationBaseFragment.STEPS.FACE -> VerificationBaseFragment.STEPS.CERT
            VerificationBaseFragment.STEPS.PASSPORT -> VerificationBaseFragment.STEPS.FACE
            VerificationBaseFragment.STEPS.CERT -> VerificationBaseFragment.STEPS.COMPLETED
            VerificationBaseFragment.STEPS.COMPLETED -> VerificationBaseFragment.STEPS.PASSPORT
        }

    /**
     * Formats the uploaded count into the progress dialog and keeps the start button disabled
     * while uploading; reloadUi sets it again from the step.
     */
    private fun onProgressChanged(current: Long, total: Int) {
        val progress = String.format(getString(R.string.upload_progress), current)
        progressDialog.updateMessage(progress)

        binding.startButton.disable()
    }

    /**
     * Main state handler; every state except Loading and UploadProgress dismisses the progress
     * dialog.
     */
    private fun onVerificationState(state: VerificationViewModel.VerificationState) {
        when (state) {
            is VerificationViewModel.VerificationState.VerificationSteps -> {
                mandatoryCert = state.forceCert
                verificationSteps = state.list
                reloadUi(getStepByType(state.currentStep))
                progressDialog.dismiss()
            }
            is VerificationViewModel.VerificationState.UploadFinish -> {
                // Local copies are removed once their URLs exist. The UI stays on the same step
                // until submitVerification produces FinishSubmission.
                deleteFiles(state.files)
                reloadUi(getStepByType(state.step))
                verificationViewModel.submitVerification(state.urls, state.addToGallery, state.step)
                progressDialog.dismiss()
            }
            is VerificationViewModel.VerificationState.UploadProgress -> onProgressChanged(state.progress, state.count)
            is VerificationViewModel.VerificationState.Loading -> progressDialog.show()
            is VerificationViewModel.VerificationState.UpdateUserSuccess -> {
                progressDialog.dismiss()
                // Reports success to the caller before finishKycSetup and closing the activity.
                setResult(Activity.RESULT_OK)
                verificationViewModel.finishKycSetup()
                finish()
            }
            is VerificationViewModel.VerificationState.FinishSubmission -> {
                progressDialog.dismiss()
                // Advances past the submitted step; an unknown type maps to COMPLETED, so the next
                // step is PASSPORT.
                reloadUi(nextStep(getStepByType(state.step)))
            }
            is VerificationViewModel.VerificationState.FinishCropping -> {
                progressDialog.dismiss()
                // Returns the compressed ID image to the passport fragment, reusing the instance
                // registered under its tag when there is one.
                with(passportVerificationFragment()) { setImage(state.path) }
            }
            is VerificationViewModel.VerificationState.Support -> {
                progressDialog.dismiss()
                openSupportChat(state.user)
            }
            is VerificationViewModel.VerificationState.NetworkError -> {
                progressDialog.dismiss()
                Snackbar.make(binding.container, R.string.internet_connection_problem, Snackbar.LENGTH_SHORT).show()
            }
            is VerificationViewModel.VerificationState.ServerError -> progressDialog.dismiss()
            is VerificationViewModel.VerificationState.InitializationError -> {
                progressDialog.dismiss()
                // Swaps the whole content and button area for the network-error container; only a
                // later reloadUi brings them back.
                binding.content.hide()
                binding.buttonsContainer.hide()
                binding.networkErrorContainer.show()
            }
        }
    }

    private fun openSupportChat(user: RandomUser) =
        Navigator.openChat(this, user.id, false, "verification")

    /**
     * Only CERT (submits no files) and COMPLETED (turns off consultations) react to skip.
     */
    private fun onSkipClick() {
        when (currentStep) {
            VerificationBaseFragment.STEPS.CERT -> verificationViewModel.submitVerification(emptyList(), false, VerificationBaseFragment.STEPS.CERT.type)
            VerificationBaseFragment.STEPS.COMPLETED -> verificationViewModel.disableConsultations()
            else -> Unit
        }
    }

    /**
     * Opens the fragment for currentStep. PASSPORT and CERT first remove the previous step's
     * fragment and pop one back-stack entry, and COMPLETED turns on consultations.
     */
    private fun onStartClick() {
        when (currentStep) {
            VerificationBaseFragment.STEPS.FACE -> addFrag(faceVerificationFragment(), true)
            VerificationBaseFragment.STEPS.PASSPORT -> {
                removeFragment(faceVerificationFragment())
                addFrag(passportVerificationFragment(), true)
            }
            VerificationBaseFragment.STEPS.CERT -> {
                removeFragment(passportVerificationFragment())
                addFrag(certificatesVerificationFragment(), true)
            }
            VerificationBaseFragment.STEPS.COMPLETED -> verificationViewModel.enableConsultations()
            else -> Unit
        }
    }

    /**
     * Redraws everything from the step enum's resources and records the step in currentStep, which
     * the click handlers read.
     */
    private fun reloadUi(step: VerificationBaseFragment.STEPS) {
        currentStep = step
        binding.footerImage.setImageResource(step.drawableRes)
        binding.buttonsContainer.show()
        binding.networkErrorContainer.hide()
        binding.startButton.setText(step.stringRes)
        binding.content.show()
        binding.startButton.isEnabled = step.startEnabled
        // For example, a step with skipVisibility true and mandatoryCert true hides skip. On
        // COMPLETED, the show call below overrides this result.
        binding.skipButton.visibility = if (step.skipVisibility && !mandatoryCert) View.VISIBLE else View.GONE
        binding.skipButton.setText(step.skipText)
        binding.sequence.activate(step.index)
        binding.summary.setText(step.title)
        // The final step replaces the step sequence with the final summary and always shows skip,
        // whatever mandatoryCert says.
        if (step == VerificationBaseFragment.STEPS.COMPLETED) {
            binding.skipButton.show()
            binding.sequence.hide()
            binding.finalSummaryTextView.show()
        } else {
            binding.sequence.show()
            binding.finalSummaryTextView.hide()
        }
        // The certificates row is restyled on every reload, so a change in forceCert shows up
        // without any step change.
        binding.certificatesVerification.apply {
            setTitle(if (mandatoryCert) VerificationBaseFragment.STEPS.CERT.mandatoryStepName else VerificationBaseFragment.STEPS.CERT.stepName)
            setSubtitle(if (mandatoryCert) VerificationBaseFragment.STEPS.CERT.mandatoryText else VerificationBaseFragment.STEPS.CERT.text)
        }
    }

    /**
     * Maps a server type string to a step; any string that matches none of the three types,
     * including an empty one, becomes COMPLETED.
     */
    private fun getStepByType(type: String) =
        when (type) {
            VerificationBaseFragment.STEPS.FACE.type -> VerificationBaseFragment.STEPS.FACE
            VerificationBaseFragment.STEPS.PASSPORT.type -> VerificationBaseFragment.STEPS.PASSPORT
            VerificationBaseFragment.STEPS.CERT.type -> VerificationBaseFragment.STEPS.CERT
            else -> VerificationBaseFragment.STEPS.COMPLETED
        }

    private fun contactSupport() = verificationViewModel.contactSupport()

    /**
     * Removes the fragment and also pops the top back-stack entry; both operations are queued on
     * the fragment manager rather than run at once.
     */
    private fun removeFragment(fragment: VerificationBaseFragment) {
        supportFragmentManager.beginTransaction().remove(fragment).commit()
        supportFragmentManager.popBackStack()
    }


    /**
     * Leaving by back still reports RESULT_OK unless the view model says this is an outgoing KYC
     * setup.
     */
    override fun backPressed(): Boolean {
        if (!verificationViewModel.isOutgoingKycSetup())
            setResult(Activity.RESULT_OK)

        return super.backPressed()
    }

    override fun supportElevationToolbar(): Boolean = false

    /**
     * Uses the dark toolbar as the action bar and hides the light one without freeing its space.
     * The given title goes into the summary view, not the toolbar.
     */
    fun darkToolbar(title: Int = R.string.empty_string) {
        setSupportActionBar(binding.toolbarDark)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setTitle("")

            binding.summary.setText(title)
        }

        binding.toolbar.invisible()
        binding.toolbarDark.show()
    }

    /**
     * Mirror of darkToolbar: it switches to the light toolbar and hides the dark one.
     */
    fun lightToolbar(title: Int = R.string.empty_string) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setTitle("")

            binding.summary.setText(title)
        }

        binding.toolbarDark.invisible()
        binding.toolbar.show()
    }

    companion object {
        /**
         * Request codes that route launcher results in onLauncherResult.
         */
        private const val IMAGE_PICK_CODE = 804
        private const val IMAGE_CROP_CODE = 844
        private const val STORAGE_PERMISSION_CODE = 304
    }
}
