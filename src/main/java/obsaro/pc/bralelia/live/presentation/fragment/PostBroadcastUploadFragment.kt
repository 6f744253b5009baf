/*
 * Lets the user pick a video from the gallery, or take one from a camera result, and previews it
 * in a VideoView with a MediaController. Chosen paths go to PostBroadcastActivity through
 * setVideoPath. The activity's post state then comes back through onStateChange, which measures
 * the duration, reports it with setDuration and loads the path into the player. videoPath and
 * videoDuration hold that state, and handleVideoControls restarts playback from them on resume or
 * back.
 */
package obsaro.pc.bralelia.live.presentation.fragment

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseFragment
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.common.presentation.bottomsheet.GenericBottomSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.data.PhotoPickerSheet
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.common.presentation.extensions.openVideoGallery
import obsaro.pc.bralelia.databinding.FragmentBroadcastUploadVideoBinding
import obsaro.pc.bralelia.live.presentation.activity.PostBroadcastActivity
import obsaro.pc.bralelia.live.presentation.viewmodel.PostBroadcastActivityViewModel
import obsaro.pc.bralelia.utils.helpers.FileHelper

class PostBroadcastUploadFragment : BaseFragment() {

    private var videoDuration = 0
    private var videoPath = ""
    private var videoFile: File? = null
    private var _binding: FragmentBroadcastUploadVideoBinding? = null
    /**
     * Throws if read before onViewCreated assigns _binding.
     */
    private val binding
        get() = _binding!!
    private val myActivity
        get() = activity as? PostBroadcastActivity
    var mediaControls: MediaController? = null

    /**
     * Built on first access, using the host activity's fragment manager.
     */
    private val bottomSheet: GenericBottomSheet by lazy {
        GenericBottomSheet(activity?.supportFragmentManager)
            .apply {
                setData(PhotoPickerSheet)
            }
    }

    override fun getLayoutId() = R.layout.fragment_broadcast_upload_video

    override fun onFragmentBackState(): Boolean {
        handleVideoControls()
        return true
    }

    override fun onResume() {
        handleVideoControls()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = superbinding as FragmentBroadcastUploadVideoBinding
        // The controller is made only while mediaControls is null, so it is attached to the
        // VideoView once per fragment instance.
        if (mediaControls == null) {
            mediaControls = MediaController(activity)
            binding.videoToLoad.setMediaController(mediaControls)
            mediaControls!!.setAnchorView(binding.videoToLoad)
            mediaControls!!.requestFocus()

            binding.videoToLoad.setOnPreparedListener {
                // MediaController.show takes a timeout in milliseconds, so once a video is
                // prepared the controls stay up for 90 seconds.
                mediaControls!!.show(90000)
            }
        }

        binding.nextBtn.setOnClickListener { onNextClick(it) }
        binding.addUploadBtn.setOnClickListener { onAddUploadClick(it) }

        myActivity?.let {
            // Changes to the post state drive the preview through onStateChange.
            observe(it.getPostStateLiveData(), ::onStateChange)
        }
    }

    fun onNextClick(view: View){
        // Playback is stopped and the controls are hidden before the activity moves on.
        binding.videoToLoad.stopPlayback()
        mediaControls!!.hide()
        myActivity?.onUploadNextClicked()
    }

    fun onAddUploadClick(view: View){
        launchVideoChooser()
    }

    private fun handleVideoControls() {
        // A zero duration means onStateChange has not yet measured a video, so there is nothing to
        // replay.
        if (videoDuration == 0)
            return
        binding.videoToLoad.setVideoPath(videoPath)
        binding.videoToLoad.start()
        mediaControls!!.requestFocus()
        // A timeout of 0 keeps the controls shown until hide is called.
        mediaControls!!.show(0)
    }

    private fun launchVideoChooser() {
        openVideoGallery(GALLERY_VIDEO_REQUEST_CODE)
    }

    override fun onLauncherResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onLauncherResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, or an unknown request code, is ignored.
        when {
            resultCode == Activity.RESULT_OK && requestCode == GALLERY_VIDEO_REQUEST_CODE ->
                onLauncherResultGallery(data)
            resultCode == Activity.RESULT_OK && requestCode == CAMERA_VIDEO_REQUEST_CODE ->
                onLauncherResultCamera()
        }
    }

    private fun onLauncherResultCamera() {
        // The path comes from videoFile, not from the returned intent.
        val selectedMediaPath: String? = videoFile?.absolutePath
        if (selectedMediaPath != null) {
            // An empty path is still passed to the activity, but only a non-empty one is loaded
            // into the player.
            myActivity?.setVideoPath(selectedMediaPath)
            if (selectedMediaPath.isNotEmpty()) {
                binding.videoToLoad.setVideoPath(selectedMediaPath)
            }
        } else {
            view?.let {
                Snackbar
                    .make(
                        it,
                        R.string.this_file_is_not_accessable_from_your_storage,
                        BaseTransientBottomBar.LENGTH_SHORT
                    )
                    .apply { show() }
            }
        }
    }

    private fun onLauncherResultGallery(data: Intent?) {
        // The URI is resolved to a file path on the IO dispatcher, and views are touched only
        // after switching back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val selectedMediaUri = data?.data
            val selectedMediaPath: String? = FileHelper.getFilePathFromURI(
                context,
                selectedMediaUri
            )
            withContext(Dispatchers.Main) {
                // A null path means the URI could not be resolved, and a short snackbar reports
                // it.
                if (selectedMediaPath != null) {
                    myActivity?.setVideoPath(selectedMediaPath)
                    if (selectedMediaPath.isNotEmpty()) {
                        binding.videoToLoad.setVideoPath(selectedMediaPath)
                        binding.videoToLoad.seekTo(1)
                        binding.videoToLoad.requestFocus()
                        binding.videoToLoad.start()
                    }
                } else {
                    view?.let {
                        Snackbar
                            .make(
                                it,
                                R.string.this_file_is_not_accessable_from_your_storage,
                                BaseTransientBottomBar.LENGTH_SHORT
                            )
                            .apply { show() }
                    }
                }
            }
        }
    }

    private fun onStateChange(baseStateFragmentState: BaseStateFragmentState<PostBroadcastActivityViewModel.PostBroadcastState>) {
        // A state is applied only when its video is non-empty, does not contain the
        // broadcast-media.example text, and differs from the path already shown, so repeated
        // states don't reload the same video.
        if (baseStateFragmentState.mExtraState.video.isNotEmpty()
            && !baseStateFragmentState.mExtraState.video
                .contains("broadcast-media.example")
            && videoPath != baseStateFragmentState.mExtraState.video
        ) {
            // videoPath is set before the player is created, so if MediaPlayer.create returns null
            // the same path is not tried again.
            videoPath = baseStateFragmentState.mExtraState.video
            val myMediaPlayer = MediaPlayer.create(activity, Uri.parse(videoPath))
            // The player only reads the duration. It is released right after, then the
            // path is handed to the VideoView for playback.
            myMediaPlayer?.let {
                val duration = it.duration
                // For example, a first video of 12000 ms moves videoDuration from 0 to 12000,
                // clears the placeholder background and sends "12000" to the activity.
                if (videoDuration != duration) {
                    binding.videoToLoad.background = null
                    videoDuration = duration
                    myActivity?.setDuration(videoDuration.toString())
                }
                it.release()
                binding.videoToLoad.setVideoPath(
                    baseStateFragmentState.mExtraState.video
                )
            }
        }
    }

    companion object {
        /**
         * These codes tell onLauncherResult which chooser a result came from.
         */
        const val GALLERY_VIDEO_REQUEST_CODE = 7274
        const val CAMERA_VIDEO_REQUEST_CODE = 7275
    }
}
