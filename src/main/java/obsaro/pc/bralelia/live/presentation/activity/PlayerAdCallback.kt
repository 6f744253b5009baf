package obsaro.pc.bralelia.live.presentation.activity

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import obsaro.pc.bralelia.live.presentation.viewmodel.PlayerViewModel

/**
 * Keeps the LinkReady command so the player can start with it once the ad is dismissed.
 */
class PlayerAdCallback(private val activity: PlayerBaseActivity, private val ready: PlayerViewModel.Command.LinkReady): FullScreenContentCallback() {
    override fun onAdClicked() {
        // Called when a click is recorded for an ad.
        Log.d(activity.mobtag, "Ad Clicked.")
        activity.mRewardedAd = null
    }

    override fun onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        Log.d(activity.mobtag, "Ad dismissed fullscreen content.")
        activity.mRewardedAd = null
        // Playback continues only if rewarded is set; otherwise the activity closes.
        if(activity.rewarded) {
            activity.proceedWithPlayer(ready)
        } else {
            activity.finish()
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when ad fails to show.
        Log.e(activity.mobtag, "Ad failed to show fullscreen content.")
        // A failed show only clears the ad; neither proceedWithPlayer nor finish is called here.
        activity.mRewardedAd = null
    }

    override fun onAdImpression() {
        // Called when an impression is recorded for an ad.
        Log.d(activity.mobtag, "Ad recorded an impression.")
    }

    override fun onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log.d(activity.mobtag, "Ad showed fullscreen content.")
    }
}
