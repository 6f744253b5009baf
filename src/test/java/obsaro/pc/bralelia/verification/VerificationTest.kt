/*
 * Walks the verification screen through its steps against the test backend. The first test goes
 * from the identity-photo step, including the contact-support link, to the face step once the
 * photo has been uploaded. The second shows that the certificates step hides skip for an expert
 * and offers it to a client, for whom skipping completes verification. The third dismisses the
 * gallery permission prompt and checks that no second prompt follows. Each test signs in a user
 * and may set its verification step in Store first; progress is confirmed by polling that user's
 * record.
 */
package obsaro.pc.bralelia.verification

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import java.io.File
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.common.presentation.bottomsheet.GenericBottomSheet
import obsaro.pc.bralelia.idleMain
import obsaro.pc.bralelia.messaging.presentation.ChatActivity
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.verification.presentation.activity.VerificationActivity
import obsaro.pc.bralelia.verification.presentation.fragment.CertificatesVerificationFragment
import obsaro.pc.bralelia.verification.presentation.fragment.PassportVerificationFragment
import obsaro.pc.bralelia.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import standin.server.Store

/** The verification steps from the summary screen (identity photo first, then the face video), and contact support. */
@RunWith(RobolectricTestRunner::class)
class VerificationTest {
    companion object {
        /**
         * Reading Backend.server once before the class's tests runs the object's initialization
         * before any test signs in.
         */
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun identityPhotoIsUploadedAndSubmittedThenTheFaceStepFollows() {
        val u = signIn("Kyc Tester")
        // The deep link opens VerificationActivity; the cast lets the test reach its fragments.
        val a = openLink("bralelia://activity/verification") as VerificationActivity
        waitForText(a, a.getString(R.string.identity_verification))
        // At the first step the start button reads as the upload-photo action.
        assertEquals(a.getString(R.string.upload_photo), a.findViewById<TextView>(R.id.startButton).text.toString())
        a.findViewById<View>(R.id.startButton).performClick()
        var f: PassportVerificationFragment? = null
        // Polls until the fragment added under this tag has created its view, since its button is
        // needed next.
        awaitMain { f = a.supportFragmentManager.findFragmentByTag("PassportVerificationFragment") as? PassportVerificationFragment; f?.view != null }
        val next = f!!.requireView().findViewById<View>(R.id.nextBtn)
        assertFalse(next.isEnabled)                          // no photo yet
        // contact support opens the chat with the support account
        f!!.requireView().findViewById<View>(R.id.no_passport_tv).performClick()
        var chat: android.content.Intent? = null
        // nextStartedActivityForResult takes the intent off Robolectric's queue, so a poll that
        // finds nothing keeps the intent already found; polling stops once it targets
        // ChatActivity.
        awaitMain { chat = shadowOf(a).nextStartedActivityForResult?.intent ?: chat; chat?.component?.className == ChatActivity::class.java.name }
        // The chat is opened with the support account's id.
        assertEquals("support", chat!!.getStringExtra("EXTRA_USER_ID"))
        // the photo the camera step would take: a file this test provides. It is written after the preview is set:
        // Robolectric on Java 17 can't close the image view's file descriptor without --add-opens java.base/java.io.
        val photo = File(a.cacheDir, "id-photo.jpg")
        // The image path is given to the fragment first, and the file is written only afterwards.
        f!!.setImage(photo.path)
        // An 8x8 bitmap compressed to JPEG gives the file real image bytes to upload.
        photo.writeBytes(java.io.ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray())
        next.performClick()
        // Uploading and submitting can take a while, hence the 20-second wait for the stored step
        // to become "1".
        awaitMain(20_000) { synchronized(Store) { u.verificationStep } == "1" }
        waitForText(a, a.getString(R.string.face_verification))
        assertEquals(a.getString(R.string.start_recording), a.findViewById<TextView>(R.id.startButton).text.toString())
        assertFalse(photo.exists())                          // the uploaded local file is removed
    }

    @Test
    fun certificatesMaySkipUnlessMandatoryAndSkippingCompletesTheSteps() {
        val expert = signIn("Kyc Expert")
        // Making the user an expert at step "2" opens the verification screen at the certificates
        // step.
        synchronized(Store) { expert.isExpert = true; expert.verificationStep = "2" }
        val mandatory = openLink("bralelia://activity/verification")
        waitForText(mandatory, mandatory.getString(R.string.upload))
        assertEquals(View.GONE, mandatory.findViewById<View>(R.id.skipButton).visibility)   // experts must add certificates
        // A second user, not an expert, sees the same step.
        val u = signIn("Kyc Client")
        synchronized(Store) { u.verificationStep = "2" }
        val a = openLink("bralelia://activity/verification")
        waitForText(a, a.getString(R.string.upload))
        // For a client the skip button must be visible before it is pressed.
        a.findViewById<View>(R.id.skipButton).also { assertEquals(View.VISIBLE, it.visibility) }.performClick()
        // Skipping moves the stored step from "2" to "3".
        awaitMain { synchronized(Store) { u.verificationStep } == "3" }
        waitForText(a, a.getString(R.string.start_earning))        // the last step: completed
    }

    @Test
    fun dismissingTheGalleryPermissionPromptDoesNotAskAgain() {
        val u = signIn("Kyc Picker")
        synchronized(Store) { u.verificationStep = "2" }
        val a = openLink("bralelia://activity/verification") as VerificationActivity
        waitForText(a, a.getString(R.string.upload))
        a.findViewById<View>(R.id.startButton).performClick()
        var f: CertificatesVerificationFragment? = null
        // Polls until the certificates fragment, found by its tag, has its view.
        awaitMain { f = a.supportFragmentManager.findFragmentByTag("CertificatesVerificationFragment") as? CertificatesVerificationFragment; f?.view != null }
        val images = f!!.requireView().findViewById<RecyclerView>(R.id.certificates_recycler)
        // Waits until the list has laid out its first tile.
        awaitMain { images.childCount > 0 }
        images.getChildAt(0).findViewById<View>(R.id.image).performClick()             // the "add" tile
        var sheet: RecyclerView? = null
        // Polls until a GenericBottomSheet has opened and its list shows rows.
        awaitMain { sheet = a.supportFragmentManager.fragments.filterIsInstance<GenericBottomSheet>().firstOrNull()?.view?.findViewById(R.id.recycler_view); (sheet?.childCount ?: 0) > 0 }
        sheet!!.getChildAt(0).performClick()                                          // "gallery"
        // The request the gallery choice made, kept for comparison after the dismissal.
        val asked = shadowOf(a).lastRequestedPermission
        // the user dismisses the prompt: the system's result carries no permissions
        ReflectionHelpers.callInstanceMethod<Any>(a, "dispatchActivityResult", from(String::class.java, "@android:requestPermissions:"),
            from(Int::class.javaPrimitiveType, asked.requestCode), from(Int::class.javaPrimitiveType, Activity.RESULT_CANCELED),
            from(Intent::class.java, null), from(String::class.java, "ACTIVITY_RESULT"))
        // Gives the main thread time to act on the empty result, for example by asking again.
        idleMain(500)
        // The same request object means no new permission request was made.
        assertSame(asked, shadowOf(a).lastRequestedPermission)
    }
}
