/*
 * Records one video per verification step shown in a ViewPager that cannot be swiped, then passes
 * the list of recorded file paths to a callback. The start button records into a cache file named
 * after the current page index. One second later the next/finish button appears, and pressing it
 * stops the recording. The camera listener then either moves to the next page or, on the last
 * page, removes the fragment and calls the callback. onResume clears the list and returns to the
 * first page.
 */
package obsaro.pc.bralelia.verification.presentation.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.VideoResult
import java.io.File
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.invisible
import obsaro.pc.bralelia.common.presentation.extensions.isLast
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.databinding.FragmentFaceVerificationBinding
import obsaro.pc.bralelia.verification.presentation.adapter.VerificationAdapter
import obsaro.pc.bralelia.verification.presentation.model.VerificationItemEntity

class FaceVerificationFragment : VerificationBaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_face_verification

    override val step: STEPS = STEPS.FACE

    private var _binding: FragmentFaceVerificationBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding
        get() = _binding!!

    /**
     * Lazy, so if this is first read before the view exists, null is cached for the rest of the
     * fragment's life.
     */
    private val viewPager: ViewPager? by lazy {
        view?.findViewById(R.id.viewPager)
    }

    private var nextRunnable: Runnable? = null

    private val viewPagerAdapter: VerificationAdapter = VerificationAdapter()

    private val videoList: MutableList<String> by lazy {
        ArrayList()
    }

    /**
     * Defaults to a no-op, so finishing without setCallback drops the paths.
     */
    private var callback: ((List<String>) -> Unit) = {}

    override fun customThemeWrapper(): Context = ContextThemeWrapper(activity, R.style.AppTheme_Dark)

    @Suppress("UNCHECKED_CAST")
    private val verificationSteps: List<VerificationItemEntity> by lazy {
        (arguments?.getSerializable("steps") ?: emptyList<VerificationItemEntity>()) as List<VerificationItemEntity>
    }

    @SuppressLint("MissingPermission", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = superbinding as FragmentFaceVerificationBinding

        binding.viewPagerIndicator.attachToViewPager(viewPager)
        viewPagerAdapter.setData(verificationSteps)

        // Swiping is disabled; pages change only after a recording
        viewPager?.setOnTouchListener { _, _ ->
            true
        }

        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (viewPager?.isLast() == true) {
                    binding.nextFinishButton.setText(R.string.finish)
                } else {
                    binding.nextFinishButton.setText(R.string.next)
                }
                // Every page change, including moveToNext, shows the start button again and hides
                // next until a new recording begins.
                binding.startButton.show()
                binding.nextFinishButton.invisible()
            }
        })

        viewPager?.adapter = viewPagerAdapter

        binding.startButton.setOnClickListener { startRecording(it) }
        binding.nextFinishButton.setOnClickListener { stopRecording(it) }

        binding.camera.setLifecycleOwner(viewLifecycleOwner)
        binding.camera.addCameraListener(object : CameraListener() {
            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                exception.printStackTrace()
                // Example: after page 0 succeeded, a take on page 1 adds a second path, so size 2
                // > 1 and the failed take's path is dropped. With size 1, nothing is removed.
                if (videoList.size > (viewPager?.currentItem ?: 0)) {
                    videoList.removeAt(videoList.lastIndex)
                }
                // Cancels the pending reveal so the next button does not appear after an error.
                binding.nextFinishButton.removeCallbacks(nextRunnable)
                binding.recordingImage.hide()
                binding.nextFinishButton.invisible()
                binding.startButton.show()
            }

            override fun onVideoTaken(result: VideoResult) {
                // The file name is the page index set by generateVideoFile, e.g. "2.mp4" gives 2.
                // A name that is not an integer throws NumberFormatException.
                val index = result.file.nameWithoutExtension.toInt()
                // With three steps, count - 1 is 2, so only the take from page 2 finishes.
                if (index == viewPagerAdapter.count - 1){
                    finishRecording()
                } else {
                    binding.nextFinishButton.invisible()
                    binding.startButton.show()

                    moveToNext()
                }
            }
        })
    }

    private fun finishRecording() {
        // videoList holds the paths in recording order, one per recorded page.
        removeFragment()
        callback(videoList)
    }

    private fun generateVideoFile(): File {
        // Re-recording the same page reuses, and so overwrites, the same file name.
        return File(context?.externalCacheDir, "${viewPager?.currentItem}.mp4")
    }

    private fun moveToNext() {
        viewPager?.let { it.currentItem = (viewPager?.currentItem ?: 0) + 1 }
    }

    @SuppressLint("MissingPermission")
    private fun startRecording(v: View) {
        val videoFile = generateVideoFile()
        // The path is added before recording starts so that onCameraError can drop it.
        videoList.add(videoFile.absolutePath)
        binding.camera.takeVideo(videoFile)
        binding.startButton.invisible()
        binding.recordingImage.show()
        nextRunnable = Runnable {
            binding.nextFinishButton.show()
        }
        // The stop button stays hidden for 1000 ms, so a take lasts at least about one second.
        nextRunnable?.let { binding.nextFinishButton.postDelayed(it, 1000) }
    }

    private fun stopRecording(view: View) {
        // Stopping leads to onVideoTaken, which advances the pager or finishes.
        binding.camera.stopVideo()
        binding.recordingImage.hide()
    }

    override fun onPause() {
        super.onPause()
        activity()?.darkToolbar(R.string.kyc_page_title)
    }

    override fun onResume() {
        super.onResume()
        // Every resume restarts from the first page with an empty path list.
        videoList.clear()
        viewPager?.currentItem = 0
        activity()?.lightToolbar(R.string.empty_string)
    }

    override fun onDestroyView() {
        // The pending runnable must be removed before the binding is cleared, or it would run
        // against a null binding.
        binding.nextFinishButton.removeCallbacks(nextRunnable)
        _binding = null
        super.onDestroyView()
    }

    fun setCallback(callback: ((List<String>) -> Unit)) {
        this.callback = callback
    }
}
