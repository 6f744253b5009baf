/*
 * Connects an androidx Lifecycle to a LiveCameraView: the lifecycle machinery calls callMethods
 * for each event it dispatches, and each of ON_START, ON_RESUME, ON_PAUSE, ON_STOP and ON_DESTROY
 * maps to one activityOn method on the held view. When a MethodCallsLogger is passed, a call runs
 * only if the logger approves that method name, which lets the caller suppress repeat calls.
 */
package obsaro.pc.bralelia.live.presentation.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards the owner's lifecycle events to the wrapped view's activity callbacks. ON_CREATE
 * and ON_ANY call nothing.
 */
public class LiveCameraView_LifecycleAdapter implements GeneratedAdapter {
  /**
   * The view that every forwarded call goes to; it is set once in the constructor.
   */
  public final LiveCameraView liveCameraView;

  public LiveCameraView_LifecycleAdapter(LiveCameraView liveCameraView) {
    this.liveCameraView = liveCameraView;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    // With no logger there is nothing to ask, so a matching event always calls the view.
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("activityOnStart", 1)) {
        liveCameraView.activityOnStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("activityOnResume", 1)) {
        liveCameraView.activityOnResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("activityOnPause", 1)) {
        liveCameraView.activityOnPause();
      }
      return;
    }
    // ON_STOP runs activityOnStop; ON_DESTROY runs activityOnDestroy.
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("activityOnStop", 1)) {
        liveCameraView.activityOnStop();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("activityOnDestroy", 1)) {
        liveCameraView.activityOnDestroy();
      }
      return;
    }
  }
}
