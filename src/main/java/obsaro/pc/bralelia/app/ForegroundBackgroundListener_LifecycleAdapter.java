/*
 * Maps lifecycle events onto the ForegroundBackgroundListener. ON_CREATE calls createSomething,
 * ON_START calls startSomething and ON_STOP calls stopSomething. ON_RESUME, ON_PAUSE, ON_DESTROY
 * and the onAny pass fall through without any call.
 */
package obsaro.pc.bralelia.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ForegroundBackgroundListener_LifecycleAdapter implements GeneratedAdapter {

    public final ForegroundBackgroundListener mReceiver;

    public ForegroundBackgroundListener_LifecycleAdapter(ForegroundBackgroundListener receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // A non-null logger can refuse the call, for example when the method was already run
            // for this event. With no logger, the call always goes ahead.
            if (!hasLogger || logger.approveCall("createSomething", 1)) {
                mReceiver.createSomething();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("startSomething", 1)) {
                mReceiver.startSomething();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("stopSomething", 1)) {
                mReceiver.stopSomething();
            }
            return;
        }
    }
}
