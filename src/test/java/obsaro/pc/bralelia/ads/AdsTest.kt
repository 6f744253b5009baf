/*
 * Drives the ad features end to end against Store. One test seeds broadcasts, some with ads turned
 * on, signs in a viewer, and walks from the feed's ad banner through sharing, the ad referrer list
 * and the ad player. The other recreates the referrer screen and counts its fragments. Every Store
 * change sits inside synchronized(Store), because the app's network calls read the same objects
 * from other threads.
 */
package obsaro.pc.bralelia.ads

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.idleMain
import obsaro.pc.bralelia.live.addBroadcast
import obsaro.pc.bralelia.live.feedRow
import obsaro.pc.bralelia.live.presentation.activity.AdPlayerActivity
import obsaro.pc.bralelia.live.presentation.activity.AdReferrerActivity
import obsaro.pc.bralelia.live.presentation.fragment.AdReferrerFragment
import obsaro.pc.bralelia.live.presentation.model.AdBannerUiEntity
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.openLinkScreen
import obsaro.pc.bralelia.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.Store

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    companion object {
        /**
         * Reading Backend.server once before any test runs means its setup happens here, not
         * partway through the first test.
         */
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun referrerListsTheBroadcastsWithAdsAndAnAdVideoPlaysUntilClosed() {
        val expert = signIn("Ads Expert")
        // Both titles get ads turned on, but only the first broadcast is kept; "Ads None" below
        // keeps ads off, so the referrer list has a broadcast it must leave out.
        val (one, _) = listOf("Ads One", "Ads Two").map { t -> addBroadcast(expert, t).also { synchronized(Store) { it.adsEnabled = true } } }
        addBroadcast(expert, "Ads None")
        synchronized(Store) { one.video = "http://127.0.0.1:9/ad.mp4" }
        // Signing in again makes the viewer the current user, so the feed is seen by an account
        // other than the broadcasts' expert.
        signIn("Ads Viewer")
        // the feed shows its ad: its share sends the broadcast's link to WhatsApp, its watch opens the ad player with its video
        val (main, row) = feedRow { it is AdBannerUiEntity && it.adId == "ad-${one.id}" }
        row.itemView.findViewById<View>(R.id.shareButtonIv).performClick()
        val shared = shadowOf(main).nextStartedActivity
        assertEquals("com.whatsapp" to "https://app.example/broadcast/${one.id}", shared.`package` to shared.getStringExtra(Intent.EXTRA_TEXT))
        row.itemView.findViewById<View>(R.id.iconIv).performClick()
        // The watch tap may start its screen later, so the test waits for the intent; its data
        // string is reopened as a link through openLink below.
        awaitMain { shadowOf(main).peekNextStartedActivity() != null }
        val watch = shadowOf(main).nextStartedActivity.dataString!!
        val referrer = openLink("bralelia://activity/adreferrer") as FragmentActivity
        awaitMain { referrer.supportFragmentManager.fragments.any { it is AdReferrerFragment } }
        val list = (referrer.supportFragmentManager.fragments.first { it is AdReferrerFragment } as AdReferrerFragment).mRecyclerView
        awaitMain { (list.adapter?.itemCount ?: 0) >= 2 }
        // The list must hold exactly as many items as Store has broadcasts that are ad-enabled,
        // published and not deleted.
        assertTrue(synchronized(Store) { Store.broadcasts.values.count { it.adsEnabled && !it.deleted && it.published } } == list.adapter!!.itemCount)

        val ad = openLink(watch) as AdPlayerActivity
        val close = ad.binding.closeAdButton
        awaitMain { close.visibility == View.VISIBLE }                  // the ad is ready to play
        close.performClick()
        assertTrue(ad.isFinishing)
    }

    @Test
    fun referrerTurnedShowsOneList() {
        signIn("Ads Turner")
        val screen = openLinkScreen<AdReferrerActivity>("bralelia://activity/adreferrer")
        awaitMain { screen.get().supportFragmentManager.fragments.any { it is AdReferrerFragment } }
        // The check below only passes if restoring the activity does not add a second
        // AdReferrerFragment beside the restored one.
        screen.recreate()                                                       // the screen turns
        // Queued main-thread work after the recreation is given time to run before the fragments
        // are counted.
        idleMain(500)
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it is AdReferrerFragment })
    }
}
