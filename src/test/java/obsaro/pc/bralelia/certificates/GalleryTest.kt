/*
 * Runs the gallery screens against Store. It seeds GalleryItem rows for a fresh user, opens the
 * certificates deep link, uploads a photo through CertificatesPhotoUploadActivity, and deletes
 * from the detail screen, both a photo Store has and one it has dropped. A second test scrolls a
 * long list. Items are compared newest first by their date field.
 */
package obsaro.pc.bralelia.certificates

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.certificates.activities.CertificatesPhotoUploadActivity
import obsaro.pc.bralelia.certificates.models.UserGalleryWorkItem
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.startNext
import obsaro.pc.bralelia.waitForText
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import standin.server.GalleryItem
import standin.server.Store
import java.io.File

/** A user's gallery / certificates; add a photo and delete one. */
@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    private fun clickMenu(a: Activity, id: Int) {
        // The menu comes from the toolbar if there is one; otherwise from the options menu
        // Robolectric recorded; otherwise from a new MenuBuilder filled by onCreateOptionsMenu.
        // After waiting for the item to be visible, it is triggered as a tap would.
        val menu = a.findViewById<Toolbar>(R.id.toolbar)?.menu ?: shadowOf(a).optionsMenu ?: MenuBuilder(a).also { a.onCreateOptionsMenu(it) }
        awaitMain { menu.findItem(id)?.isVisible == true }
        (menu as MenuBuilder).performItemAction(menu.findItem(id), 0)
    }

    @Test
    fun listsAddsAndDeletesPhotos() {
        val u = signIn("Gallery Owner")
        synchronized(Store) {
            // The dates 1000 and 1001 make Licence newer than Diploma.
            listOf("Diploma", "Licence").forEachIndexed { n, d -> Store.gallery += GalleryItem(Store.newId("g"), u.id, "http://x/files/none$n", d, 1000L + n) }
        }
        val gallery = openLink("bralelia://activity/certificates/${u.id}")
        val list = gallery.findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain { list.adapter!!.itemCount == 2 }

        // the cropped file the camera/crop step hands on goes to the upload screen
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "crop.jpg")
        // A real 8x8 JPEG is written, so the upload screen gets a decodable file at the path it is
        // handed.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val upload = Robolectric.buildActivity(CertificatesPhotoUploadActivity::class.java,
            Intent(gallery, CertificatesPhotoUploadActivity::class.java).putExtra("EXTRA_PHOTO_PATH", photo.path)).setup().get()
        // The surrounding spaces are there on purpose: Store and the returned item must both hold
        // the trimmed "Award".
        upload.findViewById<EditText>(R.id.description_et).setText("  Award ")
        clickMenu(upload, R.id.add_photo)
        awaitMain { upload.isFinishing }
        // The finished upload screen hands the new item back as a Serializable under
        // GALLERY_WORK_ITEM.
        val added = shadowOf(upload).resultIntent.getSerializableExtra("GALLERY_WORK_ITEM") as UserGalleryWorkItem
        // Newest first, so Award must be dated after Licence (1001), which comes before Diploma
        // (1000).
        synchronized(Store) { assertEquals(listOf("Award", "Licence", "Diploma"), Store.gallery.filter { it.userId == u.id }.sortedByDescending { it.date }.map { it.description }) }
        assertEquals("Award", added.description)

        // open the first photo and delete it through its options menu
        awaitMain { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.frame).performClick()
        // The frame tap starts the detail screen; startNext waits for that intent and starts it.
        val details = startNext(gallery)
        val rows = details.findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain { rows.childCount > 0 }
        rows.getChildAt(0).findViewById<View>(R.id.image_view_options).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup is not drawn, so its item click is sent straight to the listener the shadow
        // recorded.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.delete))
        // The delete is done once this user's count in Store drops from three to two.
        awaitMain { synchronized(Store) { Store.gallery.count { it.userId == u.id } == 2 } }
        // a photo the server no longer has: the delete it refuses is told as failed
        synchronized(Store) { Store.gallery.removeAll { it.userId == u.id } }
        awaitMain { rows.childCount > 0 }
        rows.getChildAt(0).findViewById<View>(R.id.image_view_options).performClick()
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(R.id.delete)) }
        waitForText(details, details.getString(R.string.gallery_item_delete_failed))
    }

    @Test
    fun scrollsPastAScreenOfPhotos() {
        val u = signIn("Gallery Scroller")
        // Twenty items with dates 1000 to 1019, more than one screen holds.
        synchronized(Store) { repeat(20) { n -> Store.gallery += GalleryItem(Store.newId("g"), u.id, "http://x/files/none$n", "Photo $n", 1000L + n) } }
        val list = openLink("bralelia://activity/certificates/${u.id}").findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain { list.adapter!!.itemCount >= 20 && list.childCount > 0 }
        // the rows scrolled off the screen are recycled
        list.scrollBy(0, 5_000)
        // After a 5,000-pixel scroll, the first attached child must have an adapter position above
        // 0, which is only true once the top rows have left the layout.
        awaitMain { list.getChildAdapterPosition(list.getChildAt(0)) > 0 }
    }
}
