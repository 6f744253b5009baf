/*
 * Forwards lifecycle events from a LifecycleOwner to a VoipService. ON_RESUME calls
 * activityOnResume, ON_PAUSE calls activityOnPause, and every other event is ignored.
 */
package obsaro.pc.bralelia.voip;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/** @noinspection ALL*/
public class VoipService_LifecycleAdapter implements GeneratedAdapter {
  public final VoipService service;

  public VoipService_LifecycleAdapter(VoipService service) {
    this.service = service;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls flagged onAny return at once, because the service has no handler for every event.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // With a logger present, approveCall lets the logger refuse a repeat call of the same
      // method. With no logger, the call always goes through.
      if (!hasLogger || logger.approveCall("activityOnResume", 1)) {
        service.activityOnResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("activityOnPause", 1)) {
        service.activityOnPause();
      }
      return;
    }
  }
}
