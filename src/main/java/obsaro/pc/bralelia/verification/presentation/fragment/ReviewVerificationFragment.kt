/*
 * Shows the files passed under the "files" argument as ViewPager pages for review before the face
 * step is uploaded. A page listener sets the button label to next on every page except the last,
 * where it reads accept. The click handler reads that label to choose its action: next moves one
 * page forward, and accept uploads the whole list with step FACE and removes the fragment. The
 * message button removes the fragment and asks the host to retry face verification.
 */
package obsaro.pc.bralelia.verification.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.extensions.isLast
import obsaro.pc.bralelia.databinding.FragmentReviewVerifiactionBinding
import obsaro.pc.bralelia.verification.presentation.adapter.VerificationAdapter
import obsaro.pc.bralelia.verification.presentation.model.VerificationItemEntity

class ReviewVerificationFragment : VerificationBaseFragment() {
    companion object {
        fun newInstance(videoList: List<String>): ReviewVerificationFragment {
            return ReviewVerificationFragment().apply {
                // The list is stored under "files", the key videoList reads back.
                arguments = bundleOf(
                    "files" to videoList
                )
            }
        }

        /**
         * Falls back to the binary name when the class has no canonical name.
         */
        val TAG: String = ReviewVerificationFragment::class.java.canonicalName
            ?: ReviewVerificationFragment::class.java.name
    }

    override fun getLayoutId(): Int = R.layout.fragment_review_verifiaction
    override fun titleRes(): Int = R.string.video_review_fragment
    override val step: STEPS
        get() = STEPS.FACE

    private var retryFaceVerificationCallback: () -> Unit = { }
    private var uploadFilesCallback: (list: List<String>, includeVideo: Boolean, step: STEPS) -> Unit = { _, _, _ -> }

    private var _binding: FragmentReviewVerifiactionBinding? = null
    private val binding: FragmentReviewVerifiactionBinding
        get() = _binding!!
    @Suppress("UNCHECKED_CAST")
    private val videoList: List<String> by lazy {
        (arguments?.getSerializable("files") ?: emptyList<String>()) as List<String>
    }
    private val viewPagerAdapter: VerificationAdapter = VerificationAdapter()

    override fun onPause() {
        super.onPause()

        activity()?.darkToolbar(R.string.kyc_page_title)
    }

    override fun onResume() {
        super.onResume()
        activity()?.lightToolbar(R.string.empty_string)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = superbinding as FragmentReviewVerifiactionBinding
        val viewPager = binding.viewPager

        binding.viewPagerIndicator.attachToViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // This label is the only state the click handler checks, so it must match the page
                // that is shown.
                if (viewPager.isLast()) {
                    binding.nextFinishButton.setText(R.string.accept)
                } else {
                    binding.nextFinishButton.setText(R.string.next)
                }
            }
        })
        viewPager.adapter = viewPagerAdapter
        // Each path becomes one page, in list order.
        viewPagerAdapter.setData(videoList.map { VerificationItemEntity(10, "", it) })
        // With one file the first page is also the last, and no page change ever fires to set
        // accept, so it is set here.
        if (videoList.size == 1) {
            binding.nextFinishButton.setText(R.string.accept)
        }
        binding.messageButton.setOnClickListener {
            // The fragment is removed before the retry callback runs.
            removeFragment()
            retryFaceVerificationCallback()
        }
        binding.nextFinishButton.setOnClickListener {
            when {
                // Example: with three files, pages 0 and 1 show next and page 2 shows accept;
                // accept uploads all three paths with includeVideo false.
                binding.nextFinishButton.text == getString(R.string.accept) -> {
                    uploadFilesCallback(videoList, false, step)
                    removeFragment()
                }
                binding.nextFinishButton.text == getString(R.string.next)  -> {
                    moveToNext()
                }
            }
        }
    }

    private fun moveToNext() {
        // Moving the page fires onPageSelected, which updates the button label.
        binding.viewPager.currentItem += 1
    }

    /**
     * Until this is called, both callbacks remain no-ops.
     */
    fun addVideoReviewCallback(
        retryFaceVerificationCallback: () -> Unit,
        uploadFilesCallback: (list: List<String>, includeVideo: Boolean, step: STEPS) -> Unit
    ) {
        this.retryFaceVerificationCallback = retryFaceVerificationCallback
        this.uploadFilesCallback = uploadFilesCallback
    }
}
