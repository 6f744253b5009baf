/*
 * Saves images through the single and list image viewers and checks that files land on disk.
 * served() puts a small JPEG into Store.files and returns a URL under the API host's files path.
 * Navigator then builds each viewer's intent from a host screen, and Robolectric starts the viewer
 * from that intent. Save is fired through the activity's own menu callbacks, and success means a
 * new non-empty .jpg in the target folder.
 */
package obsaro.pc.bralelia.imageviewer

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import androidx.appcompat.view.menu.MenuBuilder
import androidx.viewpager.widget.ViewPager
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.imageviewer.activities.ImageListViewerActivity
import obsaro.pc.bralelia.imageviewer.activities.SingleImageViewerActivity
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.utils.config.Config
import obsaro.pc.bralelia.vo.ImageObj
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.Store
import java.io.ByteArrayOutputStream
import java.io.File

/** An image shown alone or in a list of images, and saved to the app's pictures folder. */
@RunWith(RobolectricTestRunner::class)
class ImageViewerTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()


    /** A JPEG the stand-in server serves Firebase-Storage style (…?alt=media). */
    private fun served(name: String, color: Int): String {
        val jpeg = ByteArrayOutputStream().also {
            // A 40 by 30 bitmap filled with one colour and compressed at quality 90 gives real
            // JPEG bytes for the viewer to download.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        // Each file is stored by name as a pair of its content type and its bytes.
        synchronized(Store) { Store.files[name] = "image/jpeg" to jpeg }
        // The URL is the api.base.url property with "/v1/" replaced by "/files/<name>", so a base
        // ending in /v1/ gives …/files/work-1.jpg?alt=media.
        return System.getProperty("api.base.url")!!.replace("/v1/", "/files/$name") + "?alt=media"
    }

    private fun Activity.tapSave() {
        // A detached MenuBuilder is filled and prepared by the activity itself, so the save item
        // exists and is set up before it is fired.
        val menu = MenuBuilder(this)
        onCreateOptionsMenu(menu)
        onPrepareOptionsMenu(menu)
        menu.performIdentifierAction(R.id.save, 0)
    }

    /**
     * listFiles gives null for a missing folder, and orEmpty turns that into no files; only
     * non-empty .jpg files are counted.
     */
    private fun saved(dir: String) = File(dir).listFiles().orEmpty().filter { it.name.endsWith(".jpg") && it.length() > 0 }

    @Test
    fun oneImageAndTheSecondOfAListAreSaved() {
        signIn("Viewer")
        // Both storage permissions are granted up front so saving is not held back by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val host = openLink("bralelia://activity/settings")
        val profiles = Config.Files.rootPathBraleliaPicturesProfiles
        // Counts are compared with this starting count because the folder may already hold files
        // from earlier runs.
        val before = saved(profiles).size

        // The nanoTime suffix gives each run its own file name.
        Navigator.openImageViewerActivity(host, served("face-${System.nanoTime()}.jpg", Color.RED), profiles)
        val single = Robolectric.buildActivity(SingleImageViewerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        single.tapSave()
        awaitMain(20_000) { saved(profiles).size > before }
        assertEquals(single.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast())

        val gallery = Config.Files.rootPathBraleliaPicturesGallery
        val first = served("work-1.jpg", Color.BLUE)
        // The second image has an empty first field and only a served URL in the next one; it is
        // the image opened and saved here.
        val images = arrayListOf(ImageObj(first, first, gallery, 111L), ImageObj("", served("work-2.jpg", Color.GREEN), gallery, 222L))
        // Index 1 is the page the list opens on, which currentItem confirms below.
        Navigator.openListImageViewerActivity(host, images, 1, 7)
        val list = Robolectric.buildActivity(ImageListViewerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val pager = list.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        val galleryBefore = saved(gallery).size
        list.tapSave()
        awaitMain(20_000) { saved(gallery).size > galleryBefore }
        list.backPressed()
        // Going back returns the current image's date as the result, which is 222 for the second
        // image.
        assertEquals(222L, shadowOf(list).resultIntent.getLongExtra("date", 0))
        assertTrue(list.isFinishing)
    }
}
