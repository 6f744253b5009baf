/*
 * Loads an image from the launching intent's data URI, lets the user rotate and crop it, and
 * returns the saved JPEG to the caller. onCreate inflates the binding, observes the view model's
 * account LiveData, wires the rotate and save buttons, then starts the image load. Save hands the
 * cropped bitmap to CropperViewModel, whose Loading, Success or Failure states come back through
 * handleResult.
 */
package com.bralelia.photoutils.crop

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralelia.photoutils.EXTRA_FILE_PATH
import com.bralelia.photoutils.crop.view.CroppedBitmapCallback
import com.bralelia.photoutils.crop.viewmodel.CropperViewModel
import com.bralelia.photoutils.databinding.ActivityCropperBinding
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

class CropperActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCropperBinding
    private val cropperViewModel by viewModel<CropperViewModel>()

    /**
     * Maps each state to the UI; on Failure the activity stays open with the progress hidden, and
     * only Success returns a result and closes the screen.
     */
    private fun handleResult(cropState: CropperViewModel.CropState) {
        when (cropState) {
            is CropperViewModel.CropState.Failure -> {
                binding.contentCropper.imageView.isEnabled = false
                binding.progress.visibility = View.GONE
            }
            is CropperViewModel.CropState.Loading -> binding.progress.visibility = View.VISIBLE
            is CropperViewModel.CropState.Success -> {
                binding.progress.visibility = View.GONE
                // The view model emits Success only with a non-null path, so the caller gets both
                // a file URI of the written cache file and the same path in the EXTRA_FILE_PATH
                // extra.
                setResult(RESULT_OK, Intent().setData(Uri.fromFile(File(cropState.path))).putExtra(EXTRA_FILE_PATH, cropState.path))
                finish()
            }
        }
    }

    private fun initImage() {
        // submit() gives no view target, so the bitmap reaches the view only through the listener;
        // returning false from either callback leaves Glide's own handling in place, and a failed
        // load leaves the view empty.
        Glide.with(this)
            .asBitmap()
            .load(intent.data)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Posted through runOnUiThread so the view is updated on the main thread.
                    runOnUiThread { binding.contentCropper.imageView.setImageBitmap(resource) }
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean) = false
            }).submit()
    }

    private fun initListener() {
        binding.rotate.setOnClickListener {
            val imageView = binding.contentCropper.imageView
            // Each tap adds 90 degrees to the view's rotation without wrapping, so the value grows
            // 90, 180, 270, 360 and onward.
            imageView.rotation = imageView.rotation + 90
        }
        binding.save.setOnClickListener {
            binding.contentCropper.imageView.cropImageAndResize(object : CroppedBitmapCallback {
                override fun onCroppedBitmapReady(croppedBitmap: Bitmap) {
                    // Nothing in this activity re-enables the view, so after a Failure it stays
                    // disabled.
                    binding.contentCropper.imageView.isEnabled = false
                    cropperViewModel.onSaveClicked(croppedBitmap, this@CropperActivity)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The observer is registered before the buttons are wired, so every state posted by a save
        // reaches handleResult; LiveData also redelivers the latest state to a new observer after
        // recreation.
        cropperViewModel.account.observe(this, { handleResult(it) })
        initListener()
        initImage()
    }
}
