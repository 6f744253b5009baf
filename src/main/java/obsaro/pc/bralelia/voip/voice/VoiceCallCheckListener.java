/*
 * Forwards checked-state changes to a static handler chosen by the selector. Values 0 and 1 go to
 * the VoiceCallActivity mute and speaker handlers, and any other value goes to the
 * PostBroadcastCostFragment ads toggle.
 */
package obsaro.pc.bralelia.voip.voice;

import android.widget.CompoundButton;

import obsaro.pc.bralelia.live.presentation.fragment.PostBroadcastCostFragment;

public final /* synthetic */ class VoiceCallCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ int selector;
    /**
     * Typed as Object because it holds either a VoiceCallActivity or a PostBroadcastCostFragment.
     * It must match the selector, since each case casts it and a mismatch throws
     * ClassCastException.
     */
    public final /* synthetic */ Object activity;

    public /* synthetic */ VoiceCallCheckListener(Object object, int n) {
        this.selector = n;
        this.activity = object;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        switch (this.selector) {
            case 0: {
                VoiceCallActivity.onMuteToggled((VoiceCallActivity) this.activity, compoundButton, bl);
                break;
            }
            case 1: {
                VoiceCallActivity.onSpeakerToggled((VoiceCallActivity) this.activity, compoundButton, bl);
                break;
            }
            default: {
                PostBroadcastCostFragment.onAdsEnabledToggled((PostBroadcastCostFragment) this.activity, compoundButton, bl);
            }
        }
    }
}
