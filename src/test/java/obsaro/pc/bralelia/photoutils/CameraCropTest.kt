/*
 * Drives the camera-to-cropper flow under Robolectric and checks ImageCropperView's crop sizes
 * directly. The first test grants permissions, builds CameraActivity, hands its CameraFragment a
 * generated JPEG path, then replays the recorded intent into CropperActivity, rotates, saves and
 * decodes the written file. The second answers the camera permission request twice with a denial,
 * to check when the screen asks again and when it closes. The third crops in-memory bitmaps
 * through the callback and checks the square's side, its centring and the 1080 cap.
 */
package obsaro.pc.bralelia.photoutils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.bralelia.photoutils.EXTRA_FILE_PATH
import com.bralelia.photoutils.R
import com.bralelia.photoutils.camera.CameraActivity
import com.bralelia.photoutils.camera.CameraFragment
import com.bralelia.photoutils.crop.CropperActivity
import com.bralelia.photoutils.crop.view.CroppedBitmapCallback
import com.bralelia.photoutils.crop.view.ImageCropperView
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The camera screen hands its picture to the cropper, which saves a square JPEG for the caller. */
@RunWith(RobolectricTestRunner::class)
class CameraCropTest {
    companion object {
        /**
         * Reading Backend.server once before any test runs its initialisation before the first
         * screen opens.
         */
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /**
     * A getter, so each use asks RuntimeEnvironment for the application of the test that is
     * running rather than keeping one from construction.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /** A photo file as the camera writes it: [w] x [h] pixels, JPEG. */
    private fun photo(w: Int, h: Int): File = File(context.cacheDir, "shot-${System.nanoTime()}.jpg").apply {
        // System.nanoTime in the name gives separate calls separate files; the colour is fixed and
        // only the pixel size matters to the assertions.
        outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }

    /**
     * The crop is read right after cropImageAndResize returns, so out!! throws if the callback is
     * not called during that call. When no source is given, a blank bitmap of w x h is cropped and
     * only the output size is checked. The rotation is set on the view itself, which is what the
     * cropper turns by.
     */
    private fun crop(w: Int, h: Int, rotation: Float = 0f, source: Bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)): Bitmap {
        val view = ImageCropperView(context)
        view.setImageBitmap(source)
        view.rotation = rotation
        var out: Bitmap? = null
        view.cropImageAndResize(object : CroppedBitmapCallback { override fun onCroppedBitmapReady(croppedBitmap: Bitmap) { out = croppedBitmap } })
        return out!!
    }

    @Test
    fun aPictureFromTheCameraIsCroppedToASquareAndReturned() {
        // The camera, audio and three media permissions are granted first so the screen does not
        // stop at a request; the media names are built from their suffixes, e.g. "IMAGES" gives
        // android.permission.READ_MEDIA_IMAGES.
        shadowOf(context).grantPermissions(*(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO) +
            listOf("IMAGES", "VIDEO", "AUDIO").map { "android.permission.READ_MEDIA_$it" }).toTypedArray())
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        var fragment: CameraFragment? = null
        // The lambda both stores the fragment and returns the wait condition: the fragment must be
        // attached and its view inflated.
        awaitMain { fragment = camera.supportFragmentManager.fragments.filterIsInstance<CameraFragment>().firstOrNull(); fragment?.view != null }
        assertTrue(camera.findViewById<View>(R.id.ivCaptureButton).hasOnClickListeners())
        // the simulated device has no camera to take the picture: hand the screen a photo file as CameraView does
        fragment!!.callback(photo(64, 48).absolutePath)
        // After the photo path arrives, the camera screen must finish and pass on to the cropper
        // with FLAG_ACTIVITY_FORWARD_RESULT, so the crop's result goes to whoever started the
        // camera.
        assertTrue(camera.isFinishing)
        val cropIntent = shadowOf(camera).nextStartedActivity
        assertEquals(CropperActivity::class.java.name, cropIntent.component!!.className)
        assertTrue(cropIntent.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)

        // Robolectric records started activities without launching them, so the recorded intent is
        // fed to a new CropperActivity by hand.
        val cropper = Robolectric.buildActivity(CropperActivity::class.java, cropIntent).setup().get()
        val image = cropper.findViewById<ImageCropperView>(R.id.imageView)
        awaitMain(20_000) { image.drawable != null }
        // One tap on rotate must turn the image view by a quarter turn.
        cropper.findViewById<View>(R.id.rotate).performClick()
        assertEquals(90f, image.rotation)
        cropper.findViewById<View>(R.id.save).performClick()
        awaitMain(20_000) { cropper.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).resultCode)
        val path = shadowOf(cropper).resultIntent.getStringExtra(EXTRA_FILE_PATH)!!
        assertEquals(Uri.fromFile(File(path)), shadowOf(cropper).resultIntent.data)
        val saved = BitmapFactory.decodeFile(path)
        assertNotNull(saved)
        // Worked case: the 64 x 48 photo gives a centred square of the short side, 48; a quarter
        // turn keeps a square's side and 48 is under the 1080 cap.
        assertEquals(48, saved.width)
        assertEquals(48, saved.height)
    }

    @Test
    fun aCameraRefusedForGoodClosesTheScreenInsteadOfAskingForever() {
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        // Answers the last permission request with every permission denied, after setting whether
        // the system would show a rationale for CAMERA, and returns that request so the caller can
        // compare by identity.
        fun refuse(rationale: Boolean) = shadowOf(camera).lastRequestedPermission.let { asked ->
            shadowOf(camera.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, rationale)
            camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            asked
        }
        // a first refusal may still be taken back: the screen asks again
        val first = refuse(rationale = true)
        // A different request object means the screen asked again instead of giving up.
        assertTrue(shadowOf(camera).lastRequestedPermission !== first)
        assertFalse(camera.isFinishing)
        // refused for good (or by the system at once): the screen closes instead of asking in a loop
        refuse(rationale = false)
        assertTrue(camera.isFinishing)
    }

    @Test
    fun theCropIsTheCentredSquareTurnedAndAtMost1080() {
        // a wide picture keeps its middle: red | green | blue thirds give a green square
        val stripes = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888)
        // x / 10 maps columns 0-9, 10-19 and 20-29 to red, green and blue.
        for (x in 0 until 30) for (y in 0 until 10) stripes.setPixel(x, y, listOf(Color.RED, Color.GREEN, Color.BLUE)[x / 10])
        val middle = crop(30, 10, source = stripes)
        // Worked case: 30 x 10 gives a square of side 10 starting at (30 - 10) / 2 = 10, exactly
        // the green third.
        assertEquals(10 to 10, middle.width to middle.height)
        assertEquals(listOf(Color.GREEN, Color.GREEN, Color.GREEN), listOf(middle.getPixel(0, 0), middle.getPixel(5, 5), middle.getPixel(9, 9)))
        // With 30 x 20 turned 90 degrees the square still takes the short side, 20.
        val turned = crop(30, 20, 90f)
        assertEquals(20 to 20, turned.width to turned.height)
        // 450 degrees is a quarter turn plus a full turn; the 1500 square from 2000 x 1500 is
        // scaled down to 1080.
        val big = crop(2000, 1500, 450f)
        assertEquals(1080 to 1080, big.width to big.height)
        // nothing is cropped while no image is set
        var called = false
        ImageCropperView(context).cropImageAndResize(object : CroppedBitmapCallback { override fun onCroppedBitmapReady(croppedBitmap: Bitmap) { called = true } })
        assertTrue(!called)
    }
}
