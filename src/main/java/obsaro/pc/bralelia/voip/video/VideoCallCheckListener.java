/*
 * Routes checked-state changes from compound buttons on a VideoCallActivity to one of its static
 * handlers. The handler is chosen by the selector given at construction, and it receives the
 * activity, the button and the new state. Each listener instance serves exactly one handler.
 */
package obsaro.pc.bralelia.voip.video;

import android.widget.CompoundButton;

public final /* synthetic */ class VideoCallCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Values 0 to 5 pick a fixed handler, and any other value falls through to
     * onCameraSwitchCheckedChanged.
     */
    public final /* synthetic */ int selector;
    public final /* synthetic */ VideoCallActivity activity;

    public /* synthetic */ VideoCallCheckListener(VideoCallActivity videoCallActivity, int n) {
        this.selector = n;
        this.activity = videoCallActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        // For example, a listener built with selector 2 sends every toggle to onSpeakerChecked. A
        // listener built with 9 or -1 reaches the default branch.
        switch (this.selector) {
            case 0: {
                VideoCallActivity.onCameraChecked(this.activity, compoundButton, bl);
                break;
            }
            case 1: {
                VideoCallActivity.onMuteCheckedChanged(this.activity, compoundButton, bl);
                break;
            }
            case 2: {
                VideoCallActivity.onSpeakerChecked(this.activity, compoundButton, bl);
                break;
            }
            case 3: {
                VideoCallActivity.onSwitchCameraChecked(this.activity, compoundButton, bl);
                break;
            }
            case 4: {
                VideoCallActivity.onMuteChecked(this.activity, compoundButton, bl);
                break;
            }
            case 5: {
                VideoCallActivity.toggleSpeaker(this.activity, compoundButton, bl);
                break;
            }
            default: {
                VideoCallActivity.onCameraSwitchCheckedChanged(this.activity, compoundButton, bl);
            }
        }
    }
}
