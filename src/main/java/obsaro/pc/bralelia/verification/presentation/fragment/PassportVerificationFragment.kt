/*
 * Shows the passport step of verification: tapping the empty image asks the host to pick a photo,
 * and the host then calls setImage with a file path. setImage shows that file, reveals the clear
 * button and enables next. Next hands the single path to the upload callback with includeVideo
 * false and step PASSPORT, then removes the fragment. The host supplies all three callbacks
 * through addCallBack, and setImage needs the view to exist, because binding only works after
 * onViewCreated.
 */
package obsaro.pc.bralelia.verification.presentation.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import java.io.File
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.extensions.disable
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.databinding.FragmentPassportVerificationBinding

class PassportVerificationFragment : VerificationBaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_passport_verification
    override fun titleRes(): Int = R.string.fragment_passport
    override val step: STEPS
        get() = STEPS.PASSPORT

    /**
     * Each callback starts as a no-op, so taps made before addCallBack is called do nothing.
     */
    private var uploadFilesCallback: (list: List<String>, includeVideo: Boolean, step: STEPS) -> Unit =
        { _, _, _ -> }
    private var contactSupport: () -> Unit = {}
    private var chooseImageCallback: () -> Unit = { }
    private var _binding: FragmentPassportVerificationBinding? = null
    /**
     * Throws if read before onViewCreated assigns _binding, so calling setImage before the view
     * exists fails.
     */
    private val binding: FragmentPassportVerificationBinding get() = _binding!!
    private var nextVisible: Boolean = false
    private var path: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()

        // Leaving this step puts the KYC page title back on the dark toolbar; onResume blanks the
        // title while this step is visible.
        activity()?.darkToolbar(R.string.kyc_page_title)
    }

    override fun onResume() {
        super.onResume()
        activity()?.darkToolbar(R.string.empty_string)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base class owns the inflated view binding; this cast relies on it having inflated
        // the layout from getLayoutId.
        _binding = superbinding as FragmentPassportVerificationBinding
        binding.passportImage.setOnClickListener { chooseImageCallback() }
        binding.noPassportTv.setOnClickListener { contactSupport() }
        binding.nextBtn.setOnClickListener {
            // When no image was picked, path is null and nothing is uploaded, but the fragment is
            // still removed.
            path?.let { uploadFilesCallback(listOf(it), false, step) }
            removeFragment()
        }
        // Returns the screen to its empty state, the same state onViewCreated starts with.
        binding.clearButton.setOnClickListener {
            binding.clearButton.hide()
            path = null
            nextVisible = false
            binding.nextBtn.disable()
            binding.passportImage.scaleType = ImageView.ScaleType.CENTER
            binding.passportImage.setImageResource(R.drawable.ic_add_gray_24dp)
            // The picker listener is installed again here because setImage removed it.
            binding.passportImage.setOnClickListener { chooseImageCallback() }
        }
    }

    fun setImage(path: String) {
        this.path = path
        binding.passportImage.setImageURI(Uri.fromFile(File(path)))
        binding.passportImage.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.clearButton.show()
        nextVisible = true
        binding.nextBtn.isEnabled = true
        // While an image is shown, tapping it does nothing; the user must press clear to pick
        // another one.
        binding.passportImage.setOnClickListener(null)
    }

    companion object {
        fun newInstance() = PassportVerificationFragment()
    }

    /**
     * Argument order matters: first image picking, then contacting support, then uploading.
     */
    fun addCallBack(
        callback: () -> Unit,
        contactSupport: () -> Unit,
        uploadFilesCallback: (list: List<String>, includeVideo: Boolean, step: STEPS) -> Unit
    ) {
        this.chooseImageCallback = callback
        this.contactSupport = contactSupport
        this.uploadFilesCallback = uploadFilesCallback
    }
}
