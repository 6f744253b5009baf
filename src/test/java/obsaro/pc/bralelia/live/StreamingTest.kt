/*
 * Exercises the go-live and playback screens against the test backend. The go-live test grants
 * camera and microphone and opens the live link for a broadcast starting now. It checks that the
 * server marked the broadcast live while the screen stays on its please-wait text and the video
 * SDK reports an error. The playback test opens a bought pre-recorded broadcast at 90 s, accepts
 * the dialog, and checks the resume and a forward seek. With the purchase then removed, it checks
 * that the pay dialog names the per-minute price. New dialogs are recognised by comparing against
 * the previous latest dialog.
 */
package obsaro.pc.bralelia.live

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.live.presentation.activity.BroadcastActivity
import obsaro.pc.bralelia.live.presentation.activity.PlayerBaseActivity
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.texts
import obsaro.pc.bralelia.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.Store

@RunWith(RobolectricTestRunner::class)
class StreamingTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /** Answers the next dialog after [before] with its positive button; returns that dialog. */
    private fun yes(before: android.app.Dialog?): android.app.Dialog {
        // The identity check !== keeps an already showing earlier dialog from being taken for the
        // new one.
        awaitMain { ShadowDialog.getLatestDialog().let { it !== before && it is AlertDialog && it.isShowing } }
        return ShadowDialog.getLatestDialog().also { (it as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
    }

    @Test
    fun goLiveGetsTheStreamCredentialsButTheLicenceCheckRefusesThePreview() {
        // With inHours = 0 the broadcast's date is the current time, so it can go live at once.
        val b = addBroadcast(signIn("Live Expert"), "Live Talk", inHours = 0)
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())    // the user allows camera and microphone
            .grantPermissions(*obsaro.pc.bralelia.utils.helpers.PermissionsHelper.PERMISSIONSVIDEOCAMERA)
        // The link's trailing /live segment opens BroadcastActivity for this broadcast rather than
        // its details.
        val screen = openLink("bralelia://activity/broadcasts/${b.id}/live") as BroadcastActivity
        awaitMain(20_000) { synchronized(Store) { b.live } }          // upstream-init answered with the credentials
        waitForText(screen, screen.getString(R.string.please_wait))      // no preview: the screen keeps waiting
        awaitMain { com.lanteza.gocoder.sdk.api.WowzaGoCoder.getLastError() != null }
    }

    @Test
    fun boughtRecordingResumesWhereItStoppedAndSeeksAfterAnAdWithNoFill() {
        val expert = signIn("Player Expert")
        // Started an hour ago; the minuteCost of 0.2 is what the pay dialog later shows as 0.20.
        val b = addBroadcast(expert, "Player Recording", inHours = -1, minuteCost = 0.2f)
        val viewer = signIn("Player Viewer")
        // Marks the broadcast as a pre-recorded one with ads and a video, and lists the viewer
        // among its buyers so the first pass counts as bought.
        synchronized(Store) { b.preRecorded = true; b.adsEnabled = true; b.video = "http://127.0.0.1:9/none.mp4"; b.buyers += viewer.id }
        val (details, banner) = detailsBanner(b.id)
        banner.performClick()                                              // the banner watches from its start point
        awaitMain { shadowOf(details).peekNextStartedActivity() != null }
        // The banner opens the player at /watch/0, meaning from the start.
        assertEquals("/broadcasts/${b.id}/watch/0", shadowOf(details).nextStartedActivity.data!!.path)
        // The trailing 90 is a start point in seconds, as the wait for currentPosition of at least
        // 90_000 ms shows.
        val player = openLink("bralelia://activity/broadcasts/${b.id}/watch/90") as PlayerBaseActivity
        yes(null)                                                          // bought: no price to agree to; resume rather than start over
        awaitMain { player.player.currentPosition >= 90_000 }
        // Opening the player records the viewer in the broadcast's viewers on the server.
        assertTrue(synchronized(Store) { viewer.id in b.viewers })
        // Its result is polled until isCompleted; afterwards the position must be at least 100_000
        // ms, that is, at least 10 s past the resume point.
        player.onDoublePressRight().let { awaitMain { it.isCompleted } }
        assertTrue(player.player.currentPosition >= 100_000)
        assertFalse(player.binding.playerController.costTextView.isShown)   // bought: no per-minute cost shown

        // Removing the buyer makes the same broadcast unpaid for this viewer on the next open.
        synchronized(Store) { b.buyers -= viewer.id }                      // not bought: asked to pay the price of a minute
        // Kept so the wait below takes only a dialog shown after this point.
        val before = ShadowDialog.getLatestDialog()
        openLink("bralelia://activity/broadcasts/${b.id}/watch/0")
        awaitMain { ShadowDialog.getLatestDialog().let { it !== before && it is AlertDialog && it.isShowing } }
        val asked = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        // 0.2f shown with two decimals gives "pay 0.20 "; every text in the dialog's window is
        // searched, and the failure message lists them all.
        assertTrue(asked.toString(), asked.any { "pay 0.20 " in it })
    }
}
