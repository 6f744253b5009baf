/*
 * Shows a camera preview with a frame overlay and, when the capture button is tapped, takes a
 * picture, scales the overlay's rectangle from view coordinates to bitmap pixels, and crops the
 * picture to that area. The cropped image is saved as a JPEG on the IO dispatcher. Back on the
 * main thread, the callback gets the file path, the view size, the rectangle and the full
 * uncropped bitmap, and then the fragment removes itself. Set the callback through addCallback
 * before a capture, or the default no-op runs.
 */
package obsaro.pc.bralelia.verification.presentation.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.databinding.FragmentIdCameraBinding

@SuppressLint("MissingPermission")
class CameraIdFragment : VerificationBaseFragment(), CoroutineScope {
    companion object {
        fun newInstance(): CameraIdFragment = CameraIdFragment()
    }
    override val step: STEPS = STEPS.PASSPORT
    override fun getLayoutId(): Int = R.layout.fragment_id_camera
    private val job: Job = SupervisorJob()
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main
    private var _binding: FragmentIdCameraBinding? = null
    private val binding get() = _binding!!

    /**
     * The default does nothing. The bitmap passed in is the whole picture, not the cropped one
     * saved to the file.
     */
    internal var callback: ((path: String, viewHeight: Int, viewWidth: Int, rectF: RectF, bitmap: Bitmap) -> Unit) =
    { _, _, _, _, _, -> }

    /**
     * Lazy, so the timestamped name is fixed on first access and every later capture by this
     * instance writes to the same file. If the context is null, File treats the name as a relative
     * path.
     */
    internal val nextImageFile by lazy {
        File(
            context?.externalCacheDir,
            "image_${System.currentTimeMillis()}.jpg"
        )
    }

    fun addCallback(callback: ((path: String, viewHeight: Int, viewWidth: Int, rectF: RectF, bitmap: Bitmap) -> Unit)) {
        this.callback = callback

    }

    override fun customThemeWrapper(): Context? = ContextThemeWrapper(activity, R.style.AppTheme_Dark)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onPause() {
        super.onPause()
        // Together with onResume, this hides the toolbar title only while the camera is visible
        // and puts the KYC title back on leaving.
        activity()?.darkToolbar(R.string.kyc_page_title)
    }

    override fun onResume() {
        super.onResume()
        activity()?.darkToolbar(R.string.empty_string)
    }
    override fun titleRes(): Int = R.string.camera_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentIdCameraBinding.bind(view)
        binding.camera.setLifecycleOwner(viewLifecycleOwner)
        binding.camera.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                // The overlay size and rectangle are read before the asynchronous decode, so they
                // match the view at capture time.
                val viewHeight = binding.idView.height
                val viewWidth = binding.idView.width
                val rectF = binding.idView.rectF
                result.toBitmap { bitmap ->
                    bitmap ?: return@toBitmap
                    // Map the frame from view coordinates to bitmap pixels
                    val bitmapWidth = bitmap.width.toFloat()
                    val bitmapHeight = bitmap.height.toFloat()
                    // centerX minus half the width is the rectangle's left edge. For example, view
                    // width 1000, bitmap width 3000 and a left edge of 100 give offsetX 300; a
                    // frame width of 800 gives frameWidth 2400.
                    val offsetX = (rectF.centerX() - rectF.width() / 2f) * bitmapWidth / viewWidth.toFloat()
                    val offsetY = (rectF.centerY() - rectF.height() / 2f) * bitmapHeight / viewHeight.toFloat()
                    val frameWidth = rectF.width() * bitmapWidth / viewWidth.toFloat()
                    val frameHeight = rectF.height() * bitmapHeight / viewHeight.toFloat()

                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            // createBitmap throws if the scaled rectangle falls outside the
                            // bitmap's bounds. Truncating with toInt keeps the values in whole
                            // pixels.
                            val croppedBitmap = Bitmap.createBitmap(
                                bitmap,
                                offsetX.toInt(),
                                offsetY.toInt(),
                                frameWidth.toInt(),
                                frameHeight.toInt()
                            )
                            // use closes the buffered stream even if compress fails. The JPEG is
                            // written at quality 90.
                            nextImageFile.outputStream().buffered().use { out ->
                                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                            }
                        }
                        // The callback and removeFragment run on the main thread, and only after
                        // the file has been fully written.
                        withContext(Dispatchers.Main) {
                            callback.invoke(
                                nextImageFile.absolutePath,
                                viewHeight,
                                viewWidth,
                                rectF,
                                bitmap
                            )
                            removeFragment()
                        }
                    }
                }
            }
        })
        binding.ivCaptureButton.setOnClickListener {
            // The result arrives asynchronously in onPictureTaken above.
            binding.camera.takePicture()
        }
    }
}
