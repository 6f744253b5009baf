/*
 * Forwards the ads SDK's initialization-complete callback, with its InitializationStatus, to the
 * static PlayerBaseActivity.onAdsInitialized handler. It keeps no state, so one instance can serve
 * any number of calls.
 */
package obsaro.pc.bralelia.live.presentation.activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitializationListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        PlayerBaseActivity.onAdsInitialized(it);
    }
}
