/*
 * Stateless touch listener that passes every event to FaceVerificationFragment.onViewTouch and
 * returns its result, which Android reads as whether the event was consumed.
 */
package obsaro.pc.bralelia.verification.presentation.fragment;

import android.view.MotionEvent;
import android.view.View;

public final class FaceVerificationTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return FaceVerificationFragment.onViewTouch(view, motionEvent);
    }
}
