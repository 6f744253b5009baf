package obsaro.pc.bralelia.ads

import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.live.addBroadcast
import obsaro.pc.bralelia.live.presentation.activity.AdPlayerActivity
import obsaro.pc.bralelia.live.presentation.fragment.AdReferrerFragment
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.signIn
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.Store

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun referrerListsTheBroadcastsWithAdsAndAnAdVideoPlaysUntilClosed() {
        val expert = signIn("Ads Expert")
        listOf("Ads One", "Ads Two").forEach { t -> addBroadcast(expert, t).also { synchronized(Store) { it.adsEnabled = true } } }
        addBroadcast(expert, "Ads None")
        signIn("Ads Viewer")
        val referrer = openLink("bralelia://activity/adreferrer") as FragmentActivity
        awaitMain { referrer.supportFragmentManager.fragments.any { it is AdReferrerFragment } }
        val list = (referrer.supportFragmentManager.fragments.first { it is AdReferrerFragment } as AdReferrerFragment).mRecyclerView
        awaitMain { (list.adapter?.itemCount ?: 0) >= 2 }
        assertTrue(synchronized(Store) { Store.broadcasts.values.count { it.adsEnabled && !it.deleted && it.published } } == list.adapter!!.itemCount)

        val ad = openLink("bralelia://activity/adplayer/" + Uri.encode("http://127.0.0.1:9/ad.mp4")) as AdPlayerActivity
        val close = ad.binding.closeAdButton
        awaitMain { close.visibility == View.VISIBLE }                  // the ad is ready to play
        close.performClick()
        assertTrue(ad.isFinishing)
    }
}
