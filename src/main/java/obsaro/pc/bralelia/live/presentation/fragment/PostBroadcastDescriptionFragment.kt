/*
 * Collects a broadcast's title and image for PostBroadcastActivity. Tapping the add-image button
 * or the image frame opens a bottom sheet, and its camera or gallery item starts a request.
 * onLauncherResult sends each result by request code to a camera or gallery handler, which passes
 * a file path to the activity through setImagePath or shows a snackbar when no path is available.
 * The activity's post-state LiveData is observed, so onStateChange refills the title and reloads
 * the image, and the next button hands the typed title back to the activity.
 */
package obsaro.pc.bralelia.live.presentation.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseFragment
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.common.presentation.bottomsheet.GenericBottomSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.data.PhotoPickerSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SimpleSheetItem
import obsaro.pc.bralelia.common.presentation.extensions.imageCenterCrop
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.common.presentation.extensions.openCamera
import obsaro.pc.bralelia.common.presentation.extensions.openGallery
import obsaro.pc.bralelia.databinding.FragmentPostBroadcastDescriptionBinding
import obsaro.pc.bralelia.live.presentation.activity.PostBroadcastActivity
import obsaro.pc.bralelia.live.presentation.viewmodel.PostBroadcastActivityViewModel
import obsaro.pc.bralelia.utils.helpers.FileHelper
import java.io.File

class PostBroadcastDescriptionFragment : BaseFragment() {

    /**
     * Built once on first use and then reused; launchImageChooser assigns a new click handler each
     * time it opens the sheet.
     */
    private val bottomSheet: GenericBottomSheet by lazy {
        GenericBottomSheet(activity?.supportFragmentManager).apply {
            setData(PhotoPickerSheet)
        }
    }

    private var _binding: FragmentPostBroadcastDescriptionBinding? = null

    private val binding: FragmentPostBroadcastDescriptionBinding
        get() = _binding!!

    /**
     * Null when the fragment is detached or hosted by a different activity, so every call made
     * through it is skipped in those cases.
     */
    internal val myActivity
        get() = activity as? PostBroadcastActivity

    companion object {
        /**
         * The two codes must differ, because onLauncherResult tells camera and gallery results
         * apart only by these values.
         */
        const val GALLERY_REQUEST_CODE = 7272
        const val CAMERA_REQUEST_CODE = 7273
    }

    private fun launchImageChooser() = bottomSheet.apply {
        // Item ids other than camera or gallery just dismiss the sheet; the cast fails if the
        // sheet supplies an item that is not a SimpleSheetItem.
        onItemClick = {
            when ((it as SimpleSheetItem).id) {
                "camera" -> {
                    // The file is kept in a field because the camera result is handled without
                    // reading the returned intent; onLauncherResultCamera takes its path from
                    // imageFile.
                    imageFile = this@PostBroadcastDescriptionFragment.openCamera(CAMERA_REQUEST_CODE)
                }
                "gallery" -> {
                    this@PostBroadcastDescriptionFragment.openGallery(GALLERY_REQUEST_CODE)
                }
            }
            dismiss()
        }
    }.show()

    override fun getLayoutId() = R.layout.fragment_post_broadcast_description

    /**
     * Results that are not RESULT_OK, such as a cancelled picker, and unknown request codes are
     * ignored.
     */
    override fun onLauncherResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == GALLERY_REQUEST_CODE) {
            onLauncherResultGallery(data)
        } else if (resultCode == Activity.RESULT_OK && requestCode == CAMERA_REQUEST_CODE) {
            onLauncherResultCamera()
        }
    }

    private fun onLauncherResultCamera() {
        // The snackbar appears when imageFile is null and also when myActivity is null, since the
        // let then yields null; it is skipped when the view is already gone.
        imageFile?.absolutePath?.let {
            myActivity?.setImagePath(it)
        } ?: view?.let {
            Snackbar.make(
                it, R.string.this_file_is_not_accessable_from_your_storage, Snackbar.LENGTH_SHORT
            ).apply { show() }
        }
    }

    private fun onLauncherResultGallery(data: Intent?) {
        // Path resolution runs on the IO dispatcher and then switches to Main before touching the
        // activity or view; lifecycleScope cancels the work if the fragment is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            // data or its URI may be null, and that null is passed straight to FileHelper.
            val filePath = FileHelper.getFilePathFromURI(context, data?.data)
            withContext(Dispatchers.Main) {
                filePath?.let {
                    myActivity?.setImagePath(it)
                } ?: view?.let {
                    Snackbar.make(
                        it,
                        R.string.this_file_is_not_accessable_from_your_storage,
                        Snackbar.LENGTH_SHORT
                    ).apply { show() }
                }
            }
        }
    }

    /**
     * Runs on every post-state emission. A blank title leaves the field's current text unchanged,
     * but the image is reloaded each time.
     */
    internal fun onStateChange(baseStateFragmentState: BaseStateFragmentState<PostBroadcastActivityViewModel.PostBroadcastState>){
        baseStateFragmentState.mExtraState.title.takeIf { it.isNotEmpty() }?.let {
            binding.titleEt.setText(it)
        }

        binding.imageToLoad.imageCenterCrop(
            baseStateFragmentState.mExtraState.image,
            false
        )
    }

    private var imageFile: File? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast must match the layout returned by getLayoutId, or it throws here.
        _binding = superbinding as FragmentPostBroadcastDescriptionBinding

        binding.addImageBtn.setOnClickListener { launchImageChooser() }
        binding.imageFrame.setOnClickListener { launchImageChooser() }
        binding.nextBtn.setOnClickListener {
            myActivity?.onDescriptionNextClicked(binding.titleEt.text.toString())
        }

        myActivity?.let { observe(it.getPostStateLiveData(), ::onStateChange) }
    }

    /**
     * Finishes the host activity before deferring to the base handler, so pressing back here
     * closes the whole posting screen.
     */
    override fun backPressed(): Boolean {
        activity?.finish()
        return super.backPressed()
    }
}
