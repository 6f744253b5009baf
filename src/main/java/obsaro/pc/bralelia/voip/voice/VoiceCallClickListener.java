/*
 * Routes clicks on VoiceCallActivity views by selector. 0 calls onEndClicked, 1 calls
 * onAnswerClicked, and every other value calls onRejectClicked, each with the activity and the
 * clicked view.
 */
package obsaro.pc.bralelia.voip.voice;

import android.view.View;

public final /* synthetic */ class VoiceCallClickListener implements View.OnClickListener {
    public final /* synthetic */ int selector;
    public final /* synthetic */ VoiceCallActivity activity;

    public /* synthetic */ VoiceCallClickListener(VoiceCallActivity voiceCallActivity, int n) {
        this.selector = n;
        this.activity = voiceCallActivity;
    }

    @Override
    public final void onClick(View view) {
        // A listener built with 2, or any value other than 0 or 1, reaches the default
        // onRejectClicked branch.
        switch (this.selector) {
            case 0: {
                VoiceCallActivity.onEndClicked(this.activity, view);
                break;
            }
            case 1: {
                VoiceCallActivity.onAnswerClicked(this.activity, view);
                break;
            }
            default: {
                VoiceCallActivity.onRejectClicked(this.activity, view);
            }
        }
    }
}
