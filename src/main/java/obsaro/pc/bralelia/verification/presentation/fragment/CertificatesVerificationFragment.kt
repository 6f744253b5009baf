/*
 * Collects certificate image paths for one verification step and hands them to the host through
 * callbacks that the host registers with addCallBack. Tapping the adapter's add entry calls
 * addImageCallback, and new paths come in through addImage. Each change to pathList re-renders the
 * adapter with the first five entries. The next button sends the paths (without the placeholder),
 * the gallery checkbox state and the step to uploadFilesCallback, then removes the fragment.
 */
package obsaro.pc.bralelia.verification.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.extensions.disable
import obsaro.pc.bralelia.databinding.FragmentCertificateVerificationBinding
import obsaro.pc.bralelia.verification.presentation.adapter.HorizontalImageAdapter

class CertificatesVerificationFragment : VerificationBaseFragment() {

    override fun titleRes(): Int = R.string.certificates

    override val step: STEPS = STEPS.CERT

    /**
     * Both callbacks default to no-ops, so clicks before addCallBack do nothing.
     */
    private var uploadFilesCallback: (List<String>, Boolean, STEPS) -> Unit = { _, _, _ -> }

    private var addImageCallback: () -> Unit = {}

    private var _binding: FragmentCertificateVerificationBinding? = null

    private val binding: FragmentCertificateVerificationBinding
        get() = _binding!!

    // The trailing "add" entry is the placeholder item for adding a new image
    private val pathList: MutableList<String> = mutableListOf("add")

    private lateinit var adapter: HorizontalImageAdapter

    /**
     * The paths without the placeholder: ["a","add"] gives ["a"].
     */
    private val finalList: List<String>
        get() = pathList.filter { it != "add" }

    override fun getLayoutId(): Int = R.layout.fragment_certificate_verification

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onStart() {
        super.onStart()

        // The toolbar has no title while this step is shown, and onStop restores the KYC page
        // title.
        activity()?.darkToolbar(R.string.empty_string)
    }

    override fun onStop() {
        super.onStop()

        activity()?.darkToolbar(R.string.kyc_page_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // _binding is only set here, so binding must not be read before onViewCreated.
        _binding = superbinding as FragmentCertificateVerificationBinding

        binding.certificatesRecycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        adapter =
            HorizontalImageAdapter(binding.certificatesRecycler)

        binding.certificatesRecycler.adapter = adapter
        adapter.addListener(::onAddImageClickListener, ::onRemoveImageClickListener)
        adapter.setData(pathList.take(5))

        binding.nextBtn.setOnClickListener {
            val finalList = finalList
            // With no image added, nothing is uploaded and the fragment stays.
            if (finalList.isNotEmpty()) {
                uploadFilesCallback(finalList, binding.galleryCheckbox.isChecked, step)
                removeFragment()
            }
        }

    }

    fun onAddImageClickListener() {
        addImageCallback()
    }

    fun onRemoveImageClickListener(path: String) {
        pathList.remove(path)
        adapter.setData(pathList.take(5))

        // A size of 1 means only the placeholder is left, so there is nothing to upload.
        if (pathList.size == 1)
            binding.nextBtn.disable()
    }

    fun addCallBack(addImageCallback: () -> Unit,
                    uploadFilesCallback: (List<String>, Boolean, STEPS) -> Unit) {
        this.addImageCallback = addImageCallback
        this.uploadFilesCallback = uploadFilesCallback
    }

    fun addImage(path: String) {
        // Inserting at size - 1 keeps the placeholder last, so ["add"] becomes ["a","add"]. With
        // five images the placeholder is sixth, and take(5) leaves it out of the adapter.
        pathList.add(pathList.size - 1, path)
        adapter.setData(pathList.take(5))
        binding.certificatesRecycler.smoothScrollToPosition(adapter.itemCount)
        binding.nextBtn.isEnabled = true
    }

    companion object {
        fun newInstance(): CertificatesVerificationFragment {
            return CertificatesVerificationFragment()
        }
    }

}
