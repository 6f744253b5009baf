/*
 * Gathers runtime permissions for camera, audio and media access, then shows a camera fragment
 * whose saved photo path is handed on to the cropper. onCreate registers a multiple-permission
 * launcher that reports results through the onPermissionsLauncherResult slot, which
 * batchRequestPermissions overwrites before each launch, so only the latest request's success and
 * failure handlers run. getPermissions returns true when nothing is missing, letting onCreate add
 * the camera fragment directly. Otherwise the launcher's result drives the launch, a repeated
 * request or finishing. Once a picture is saved, the cropper is started with the file URI and this
 * activity finishes.
 */
package com.bralelia.photoutils.camera

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bralelia.photoutils.R
import com.bralelia.photoutils.crop.CropperActivity
import com.bralelia.photoutils.extensions.hideSystemUI
import java.io.File

class CameraActivity : AppCompatActivity() {
    private lateinit var permissionResultLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Receives each permission result; the launcher in onCreate always passes PERMISSION_GRANTED
     * as requestCode, so only grantResults is used.
     */
    var onPermissionsLauncherResult: ((
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) -> Unit)? = null

    /**
     * Requests all [permissions] at once and calls [onSuccess] if every one
     * of them was granted, [onFailure] otherwise.
     * */

    private fun batchRequestPermissions(
        permissions: Array<String>,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        onPermissionsLauncherResult = { _, _, grantResults ->
            val grantedAll = grantResults.all {
                it == PackageManager.PERMISSION_GRANTED
            }
            if (!grantedAll) onFailure()
            else onSuccess()
        }
        permissionResultLauncher.launch(permissions)
    }

    /**
     * Called when photo is taken.
     *
     * Opens the cropper with the taken picture.
     * */
    private fun onPictureTaken(outputPath:String){
        // FLAG_ACTIVITY_FORWARD_RESULT makes the cropper reply to whoever started this activity,
        // which is needed because this activity finishes right after.
        val cropIntent = Intent(this,CropperActivity::class.java)
            .setData(Uri.fromFile(File(outputPath)))
            .setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)

        startActivity(cropIntent)
        finish()
    }

    /**
     * Launches fragment with camera.
     * */
    private fun launchCameraFragment(){
        supportFragmentManager.beginTransaction().replace(
            R.id.mainContainer,
            CameraFragment().apply {
                // The fragment calls this with the saved file's absolute path after it has written
                // the picture.
                addCallback(::onPictureTaken)
            }
        ).commit()
    }

    /**
     * From API 33 storage access is split into per-media-type permissions, so the requested list
     * depends on the platform version.
     */
    private fun permissions() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
            )
        else arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )

    /**
     * Returns true only when everything is already granted. Otherwise it requests the missing
     * permissions and returns false. A full grant then launches the camera, and a denial
     * requests again while the system still allows asking; otherwise the activity finishes.
     */
    fun getPermissions(): Boolean {
        // Only permissions not yet granted are requested; for example, if CAMERA is already
        // granted, only the rest are passed to the launcher.
        val nonGranted = permissions().filter { permission ->
            ContextCompat.checkSelfPermission(
                this,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()

        if (nonGranted.isNotEmpty()) batchRequestPermissions(nonGranted,
            onSuccess = {
                launchCameraFragment()
            },
            onFailure = {
                if (nonGranted.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }) getPermissions()
                else finish()
            }
        )
        else return true

        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        // Converts the multi permission result into grant results for onPermissionsLauncherResult.
        permissionResultLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            onPermissionsLauncherResult?.invoke(
                PackageManager.PERMISSION_GRANTED,
                result.keys.toTypedArray(),
                result.values.map { if (it) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray()
            )
        }
        // When a request is pending this is false and the fragment is added by the onSuccess
        // handler instead, so it is never added twice.
        if (getPermissions()) launchCameraFragment()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus change, gained or lost alike, since hasFocus is not checked.
        hideSystemUI()
    }
}
