/*
 * Shows a camera preview with a capture button and a front/back switch, saves each captured
 * picture as a timestamp-named JPEG in an app-specific pictures folder, and passes the saved
 * file's path to the callback. The view binding lives only between onCreateView and onDestroyView,
 * and setupCamera runs from onViewCreated with the camera tied to the fragment's lifecycle. The
 * host must set the callback through addCallback before a picture is taken; otherwise the default
 * no-op callback drops the path.
 */
package com.bralelia.photoutils.camera

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bralelia.photoutils.databinding.FragmentCameraBinding
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import java.io.File

open class CameraFragment:Fragment() {
    private var _binding:FragmentCameraBinding ? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    var callback:(String) -> Unit = {}

    /**
     * Built on first use, which needs the fragment attached to a context; mkdirs makes the folder
     * if it does not exist yet.
     */
    private val imageOutputDirectory by lazy {
        File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),"Acme Pictures").apply {
            mkdirs()
        }
    }
    /**
     * Returns next available filename for pictures.
     * */
    private fun getNextImageFile() = File(imageOutputDirectory,"${System.currentTimeMillis()}.jpg")


    private fun setupCamera(){
        // Starts Picture Take.
        binding.ivCaptureButton.setOnClickListener {
            binding.camera.takePicture()
        }
        // Inverts camera facing.
        binding.cameraSwitch.setOnClickListener {
            binding.camera.facing = if (binding.camera.facing == Facing.FRONT) Facing.BACK else Facing.FRONT
        }
        binding.camera.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
                // If saving fails the file is null and the callback is not called.
                result.toFile(getNextImageFile()) { file ->
                    if (file != null) callback(file.absolutePath)
                }
            }
        })
    }

    fun addCallback(callback:(String) -> Unit){
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCameraBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.camera.setLifecycleOwner(this)
        setupCamera()
    }
}
