package com.bralelia.voip

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.twilio.video.CameraCapturer
import com.twilio.video.VideoCapturer

/**
 * The device camera for a video call, starting with the front camera when there is one, and the
 * switch between front and back.
 */
class CameraCapturerCompat private constructor(
    private val capturer: CameraCapturer,
    private val cameraIds: Map<CameraSource, String>,
    source: CameraSource
) {

    enum class CameraSource { FRONT_CAMERA, BACK_CAMERA }

    var cameraSource: CameraSource = source
        private set

    val videoCapturer: VideoCapturer
        get() = capturer

    /**
     * Does nothing on a device with a single camera.
     */
    fun switchCamera() {
        val next = if (cameraSource == CameraSource.FRONT_CAMERA) CameraSource.BACK_CAMERA else CameraSource.FRONT_CAMERA
        val cameraId = cameraIds[next] ?: return
        capturer.switchCamera(cameraId)
        cameraSource = next
    }

    companion object {
        /**
         * Null when the device has no front or back camera.
         */
        @JvmStatic
        fun newInstance(context: Context): CameraCapturerCompat? {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val cameraIds = mutableMapOf<CameraSource, String>()
            cameraManager.cameraIdList.forEach { id ->
                when (cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)) {
                    CameraCharacteristics.LENS_FACING_FRONT -> cameraIds.getOrPut(CameraSource.FRONT_CAMERA) { id }
                    CameraCharacteristics.LENS_FACING_BACK -> cameraIds.getOrPut(CameraSource.BACK_CAMERA) { id }
                }
            }
            val source = if (cameraIds.containsKey(CameraSource.FRONT_CAMERA)) CameraSource.FRONT_CAMERA else CameraSource.BACK_CAMERA
            val cameraId = cameraIds[source] ?: return null
            return CameraCapturerCompat(CameraCapturer(context, cameraId), cameraIds, source)
        }
    }
}
