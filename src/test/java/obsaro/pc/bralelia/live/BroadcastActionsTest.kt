/*
 * Drives the broadcast screens end to end against Store. Broadcasts are made with addBroadcast,
 * and the list, details and posting-wizard screens are built with Robolectric. Three helpers wait
 * for a shown fragment, a bound list row and a fresh confirmation dialog before anything is
 * tapped. Purchases, reminders, publishing, deletion and bookmarks are checked on the server
 * objects under synchronized(Store), while what the user sees is read from view holders and
 * dialogs. The push test calls NotificationService directly and checks the shadow
 * NotificationManager, once with the details screen resumed and once after it has paused.
 */
package obsaro.pc.bralelia.live

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.idleMain
import obsaro.pc.bralelia.firebase.service.NotificationService
import obsaro.pc.bralelia.live.presentation.activity.BroadcastDetailsActivity
import obsaro.pc.bralelia.live.presentation.activity.PostBroadcastActivity
import obsaro.pc.bralelia.live.presentation.fragment.*
import obsaro.pc.bralelia.live.presentation.viewholders.BannerButtonViewHolder
import obsaro.pc.bralelia.live.presentation.viewholders.BroadcastBannerViewHolder
import obsaro.pc.bralelia.live.presentation.viewholders.TimedButtonViewHolder
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.pickers.presentation.fragment.ListBottomSheet
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.start
import obsaro.pc.bralelia.texts
import obsaro.pc.bralelia.waitForText
import com.google.firebase.messaging.RemoteMessage
import android.app.NotificationManager
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.Store
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BroadcastActionsTest {
    companion object {
        /**
         * Reading Backend.server forces its one-time setup before any test runs.
         */
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /**
     * Waits until the last fragment of type F has a view on screen, then returns that same last
     * instance, which matters when the manager holds more than one fragment of that type.
     */
    private inline fun <reified F : Fragment> FragmentActivity.shown(): F {
        awaitMain { supportFragmentManager.fragments.lastOrNull { it is F }?.view?.isShown == true }
        return supportFragmentManager.fragments.last { it is F } as F
    }

    /** The view holder at the first adapter position that [match]es, once the list shows it. */
    private inline fun <reified H : RecyclerView.ViewHolder> RecyclerView.holder(crossinline match: (H) -> Boolean = { true }): H {
        var found: H? = null
        runCatching { awaitMain {
            // findViewHolderForAdapterPosition gives null for rows that are not laid out yet, so
            // the list may hold gaps.
            val all = (0 until (adapter?.itemCount ?: 0)).map { findViewHolderForAdapterPosition(it) }
            found = all.filterIsInstance<H>().firstOrNull(match)
            // Scrolling to the first unbound position lets the next poll find rows below the
            // visible ones.
            if (found == null) all.indexOf(null).takeIf { it >= 0 }?.let { scrollToPosition(it) }  // lays out the rows below
            found != null
        } }.onFailure { throw AssertionError("no ${H::class.simpleName} in " + (0 until (adapter?.itemCount ?: 0)).map { findViewHolderForAdapterPosition(it)?.javaClass?.simpleName }) }
        return found!!
    }

    /** Taps [tap] and answers yes in the dialog it opens. */
    private fun confirm(tap: View) {
        // The current latest dialog is recorded so one already on screen is not mistaken for the
        // dialog the tap opens.
        val before = ShadowDialog.getLatestDialog()
        tap.performClick()
        // The new dialog must be a different object, an AppCompat AlertDialog, and showing before
        // its positive button is pressed.
        awaitMain { ShadowDialog.getLatestDialog().let { it !== before && it is AlertDialog && it.isShowing } }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Builds the details screen for the broadcast id with EXTRA_SOURCE set to "test", then runs
     * setup on it.
     */
    private fun details(id: String) = Robolectric.buildActivity(BroadcastDetailsActivity::class.java,
        Intent().putExtra("broadcastId", id).putExtra("EXTRA_SOURCE", "test")).setup()

    /**
     * The details list is the RecyclerView of its BroadcastDetailsFragment, taken once that
     * fragment is shown.
     */
    private val org.robolectric.android.controller.ActivityController<BroadcastDetailsActivity>.list
        get() = get().shown<BroadcastDetailsFragment>().mRecyclerView

    @Test
    fun myBroadcastsListsMineAndCreateOpensTheWizardOnlyWithoutAnUpcomingOne() {
        val me = signIn("Mine Expert")
        // Two broadcasts five hours in the past, each given a startedDate under the Store lock.
        listOf("Mine Past One", "Mine Past Two").forEach { t -> addBroadcast(me, t, inHours = -5).also { synchronized(Store) { it.startedDate = 1L } } }
        // The mainbroadcasts link goes through DeepLinkActivity, and the intent it starts then
        // builds MainBroadcastsActivity.
        val link = Robolectric.buildActivity(obsaro.pc.bralelia.base.activities.DeepLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("bralelia://activity/mainbroadcasts"))).setup().get()
        val screen = Robolectric.buildActivity(obsaro.pc.bralelia.live.presentation.activity.MainBroadcastsActivity::class.java,
            shadowOf(link).nextStartedActivity).setup()
        val activity = screen.get()
        val list = activity.shown<MainBroadcastsFragment>().mRecyclerView
        // Waits for at least 4 rows; positions 0 and 1 are the action rows tapped in this test.
        awaitMain { (list.adapter?.itemCount ?: 0) >= 4 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()     // "Go live"
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PostBroadcastActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // with a broadcast still to come, the screen offers to edit that one instead
        addBroadcast(me, "Mine Upcoming", inHours = 3)
        screen.pause().resume()                                                  // the list loads again on resume
        // The upcoming broadcast added above raises the count to at least 5.
        awaitMain { (list.adapter?.itemCount ?: 0) >= 5 }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()     // "Upload a recorded broadcast"
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The upload action shows a dialog and starts no screen.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun wizardUploadsTheImageAndPostsTheBroadcast() {
        val me = signIn("Wizard Expert")
        // The bytes are a counting pattern, not real image data; only the upload of some file is
        // checked.
        val image = File.createTempFile("cover", ".png").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val activity = openLink("bralelia://activity/live/postBroadcast") as PostBroadcastActivity
        activity.shown<PostBroadcastChooseTypeFragment>().requireView().findViewById<View>(R.id.liveBtn).performClick()
        val description = activity.shown<PostBroadcastDescriptionFragment>().requireView()
        description.findViewById<View>(R.id.nextBtn).performClick()              // no title yet: the field shows the error
        awaitMain { activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.titleInputLayout).error?.isNotEmpty() == true }
        description.findViewById<EditText>(R.id.titleEt).setText("Wizard Talk")
        activity.setImagePath(image.absolutePath)                                // what the gallery picker hands back
        description.findViewById<View>(R.id.nextBtn).performClick()
        val keywords = activity.shown<PostBroadcastDescriptionKeywordsFragment>().requireView()
        keywords.findViewById<EditText>(R.id.descriptionEditText).setText("How to start")
        keywords.findViewById<EditText>(R.id.keywordsEditText).setText("talk,wizard")
        keywords.findViewById<View>(R.id.nextBtn).performClick()
        // The date, cost and support steps are passed with their default values.
        activity.shown<PostBroadcastDateFragment>().requireView().findViewById<View>(R.id.nextBtn).performClick()
        activity.shown<PostBroadcastCostFragment>().requireView().findViewById<View>(R.id.nextBtn).performClick()
        activity.shown<PostBroadcastSupportNgoFragment>().requireView().findViewById<View>(R.id.nextBtn).performClick()
        val duration = activity.shown<PostBroadcastDurationFragment>().requireView()
        listOf("2 MINS", "MORE THAN 1 HR").forEach { waitForText(activity, it) }   // the plurals x_min and x_hr
        duration.findViewById<View>(R.id.nextBtn).performClick()
        // The wizard finishes once the broadcast is posted, and 20 seconds covers the upload and
        // the post.
        awaitMain(20_000) { activity.isFinishing }
        val posted = synchronized(Store) { Store.broadcasts.values.single { it.ownerId == me.id } }
        assertEquals("Wizard Talk" to "talk,wizard", posted.title to posted.keywords)
        // The part of the image URL after "/files/" must be a key in Store.files, meaning the
        // uploaded file, and the URL itself is the failure message.
        assertTrue(posted.image, posted.image.substringAfterLast("/files/", "") in synchronized(Store) { Store.files.keys })
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(BroadcastDetailsActivity::class.java.name, details.component?.className)
        // The intent the wizard starts is opened, and its banner row is found in the details list.
        val banner = (start(details) as FragmentActivity).shown<BroadcastDetailsFragment>().mRecyclerView.holder<BroadcastBannerViewHolder>()
        assertTrue(texts(banner.itemView).toString(), texts(banner.itemView).containsAll(listOf("2 min", "0.50")))   // 120 s at 0.25 a minute
    }

    @Test
    fun coinsBuyAccessButAnUnpaidPlayPurchaseGivesNone() {
        // minuteCost 0.5 is the per-minute price that the dialog turns into the total it states.
        val b = addBroadcast(signIn("Paid Expert"), "Paid Talk", minuteCost = 0.5f)
        val viewer = signIn("Paid Viewer")
        val list = details(b.id).list
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }   // "Watching costs 15.00 credits"
        ShadowDialog.getLatestDialog().dismiss()
        list.holder<BannerButtonViewHolder>().itemView.performClick()              // no coins: Google Play, which is not paid
        // Idles for 2 seconds so any purchase would have reached the server before asserting that
        // none did.
        idleMain(2_000)
        assertFalse(synchronized(Store) { viewer.id in b.buyers })

        synchronized(Store) { viewer.credits = 20.0 }
        // The row count before buying, kept so the rebuild after the purchase can be seen.
        val rows = list.adapter!!.itemCount
        confirm(list.holder<BannerButtonViewHolder>().itemView)
        awaitMain { synchronized(Store) { viewer.id in b.buyers } }
        // Starting from 20 credits, 5.0 left means the purchase charged 15.0, the price the dialog
        // states.
        assertEquals(5.0, synchronized(Store) { viewer.credits }, 0.001)
        awaitMain { list.adapter!!.itemCount != rows }
        assertEquals(rows - 1, list.adapter!!.itemCount)   // the screen as bought: the buy button gone, the rest kept
    }

    @Test
    fun notifyMeSendsTheChosenReminderAndItsPushIsShown() {
        val b = addBroadcast(signIn("Notify Expert"), "Notify Talk", inHours = 5)
        val viewer = signIn("Notify Viewer")
        val screen = details(b.id)
        val activity = screen.get()
        // The notify button on the banner opens the reminder picker sheet.
        screen.list.holder<BroadcastBannerViewHolder>().itemView.findViewById<View>(R.id.notifyBtn).performClick()
        var sheet: ListBottomSheet? = null
        awaitMain {
            sheet = activity.supportFragmentManager.fragments.filterIsInstance<ListBottomSheet>().firstOrNull()
            (sheet?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 0
        }
        val rows = sheet!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("3 HRS", "1 HR", "15 MINS", "5 MINS"), texts(rows))   // the reminders before the start
        // The first row is the "3 HRS" reminder.
        rows.getChildAt(0).performClick()
        sheet!!.requireView().findViewById<View>(R.id.okBtn).performClick()
        // Confirming should store at least one reminder under the viewer's id in the broadcast's
        // notify map.
        awaitMain { synchronized(Store) { b.notify[viewer.id]?.isNotEmpty() == true } }

        // A data-only push for this broadcast, whose title is the one searched for among the
        // posted notifications.
        val push = RemoteMessage.Builder("x").setData(mapOf("notificationType" to "notifyMeBroadcast", "broadcastId" to b.id,
            "title" to "Notify Talk", "text" to "starts soon")).build()
        // The service is created directly so onMessageReceived can be called without any messaging
        // backend.
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        val nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        service.onMessageReceived(push)                                         // its details screen is open: only refreshed
        // Idling for 1.5 seconds gives the service time to post, so no notification afterwards
        // means none was posted.
        idleMain(1_500)
        assertTrue(shadowOf(nm).allNotifications.none { it.extras.getString("android.title") == "Notify Talk" })
        // With the details screen paused, the same push must now appear as a notification.
        screen.pause()
        service.onMessageReceived(push)
        awaitMain { shadowOf(nm).allNotifications.any { it.extras.getString("android.title") == "Notify Talk" } }
    }

    @Test
    fun ownerUnpublishesThenDeletesAndAViewerBookmarks() {
        val me = signIn("Owner Expert")
        val b = addBroadcast(me, "Owner Talk")
        val activity = details(b.id).get()
        val list = activity.shown<BroadcastDetailsFragment>().mRecyclerView
        // The banner's cancel button unpublishes after the dialog is confirmed, and its label then
        // reads "Publish".
        confirm(list.holder<BroadcastBannerViewHolder>().itemView.findViewById(R.id.cancelBtn))
        awaitMain { synchronized(Store) { !b.published } }
        awaitMain { list.holder<BroadcastBannerViewHolder>().itemView.findViewById<android.widget.TextView>(R.id.cancelBtn).text == "Publish" }
        // The delete action is the TimedButtonViewHolder whose button text is "Delete".
        confirm(list.holder<TimedButtonViewHolder> { it.itemView.findViewById<android.widget.TextView>(R.id.button).text == "Delete" }
            .itemView.findViewById(R.id.button))
        // Deleting marks the broadcast deleted on the server and closes the details screen.
        awaitMain { synchronized(Store) { b.deleted } && activity.isFinishing }

        // A second broadcast by the same owner, opened by a newly signed-in viewer.
        val other = addBroadcast(me, "Owner Other")
        val viewer = signIn("Bookmark Viewer")
        val list2 = details(other.id).list
        // Tapping the bookmark icon should add the viewer's id to the broadcast's bookmarks on the
        // server.
        list2.holder<BroadcastBannerViewHolder>().itemView.findViewById<View>(R.id.bookmarkButtonIv).performClick()
        awaitMain { synchronized(Store) { viewer.id in other.bookmarks } }
    }
}
