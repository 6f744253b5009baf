/*
 * Forwards lifecycle events to App. ON_STOP calls onAppBackgrounded and ON_START calls
 * onAppForegrounded, while the onAny pass and every other event do nothing.
 */
package obsaro.pc.bralelia.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class App_LifecycleAdapter implements GeneratedAdapter {

    public final App mReceiver;

    public App_LifecycleAdapter(App receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass returns before any event is checked, so each method runs only on the pass
        // for its specific event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // When a logger is given it must approve the call first, which keeps the same method
            // from running twice for one event.
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                mReceiver.onAppBackgrounded();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
                mReceiver.onAppForegrounded();
            }
            return;
        }
    }
}
