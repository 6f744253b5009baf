/*
 * Runnable that, when run, passes its stored Kotlin zero-argument function to one of three static
 * SequenceLayout callbacks. The callback is chosen by the type code given at construction, so one
 * class can be posted for three different deferred actions.
 */
package obsaro.pc.bralelia.verification.presentation.view.sequencelayout;

import kotlin.jvm.functions.Function0;

public final class SequenceLayoutRunnable implements Runnable {
    public final int type;
    public final Function0 action;

    public SequenceLayoutRunnable(int type, Function0 function0) {
        this.type = type;
        this.action = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 and 1 pick the first and second callbacks; every other value picks the third.
        switch (this.type) {
            case 0:
                SequenceLayout.runFirstCallback(this.action);
                return;
            case 1:
                SequenceLayout.runSecondCallback(this.action);
                return;
            default:
                SequenceLayout.runThirdCallback(this.action);
                return;
        }
    }
}
