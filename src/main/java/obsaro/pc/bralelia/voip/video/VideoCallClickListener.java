/*
 * Sends clicks on VideoCallActivity views to one of its static click handlers, picked by the
 * selector fixed at construction. One class therefore serves the answer, decline, hang-up, camera
 * and HUD and footer toggle buttons, each handler receiving the activity and the clicked view.
 */
package obsaro.pc.bralelia.voip.video;

import android.view.View;

public final /* synthetic */ class VideoCallClickListener implements View.OnClickListener {
    public final /* synthetic */ int selector;
    public final /* synthetic */ VideoCallActivity activity;

    public /* synthetic */ VideoCallClickListener(VideoCallActivity videoCallActivity, int n) {
        this.selector = n;
        this.activity = videoCallActivity;
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 to 5 map to the cases below. Every other value, such as 6 or -1, calls
        // onHangupClicked.
        switch (this.selector) {
            case 0: {
                VideoCallActivity.onCameraSwitchClicked(this.activity, view);
                break;
            }
            case 1: {
                VideoCallActivity.onHudToggleClicked(this.activity, view);
                break;
            }
            case 2: {
                VideoCallActivity.onSwitchCameraClicked(this.activity, view);
                break;
            }
            case 3: {
                VideoCallActivity.onAnswerClicked(this.activity, view);
                break;
            }
            case 4: {
                VideoCallActivity.declineCall(this.activity, view);
                break;
            }
            case 5: {
                VideoCallActivity.onFooterToggleClicked(this.activity, view);
                break;
            }
            default: {
                VideoCallActivity.onHangupClicked(this.activity, view);
            }
        }
    }
}
