/*
 * Packs eight seek-related Runnables into one class. The id given at construction selects which
 * static dispatch method receives the stored Function0 when run is called.
 */
package obsaro.pc.bralelia.live.presentation.activity;

import kotlin.jvm.functions.Function0;

public final class DoublePressRunnable implements Runnable {
    public final int id;
    public final Function0 function;

    public DoublePressRunnable(int id, Function0 function) {
        this.id = id;
        this.function = function;
    }

    @Override
    public final void run() {
        // Ids pair up by side and activity: 0 and 1 cover the ad player's left side, 2 and 3 its
        // right side, 4 and 5 the base player's left side, and 6 with any larger or negative id
        // the base player's right side. Within each pair the two ids call different methods, so
        // swapping them swaps behaviour.
        switch(this.id) {
            case 0:
                AdPlayerActivity$onDoublePressLeft$1.dispatchSeekLeftDelayed(this.function);
                break;
            case 1:
                AdPlayerActivity$onDoublePressLeft$1.dispatchSeekLeft(this.function);
                break;
            case 2:
                AdPlayerActivity$onDoublePressRight$1.dispatchSeekRightDelayed(this.function);
                break;
            case 3:
                AdPlayerActivity$onDoublePressRight$1.dispatchSeekRight(this.function);
                break;
            case 4:
                PlayerBaseActivity$onDoublePressLeft$1.runRemovedSeek(this.function);
                break;
            case 5:
                PlayerBaseActivity$onDoublePressLeft$1.runPostedSeek(this.function);
                break;
            case 6:
                PlayerBaseActivity$onDoublePressRight$1.runRemovedSeek(this.function);
                break;
            default:
                PlayerBaseActivity$onDoublePressRight$1.runPostedSeek(this.function);
        }

    }
}
