/*
 * Adapts the swipe-to-refresh listener and a raw activity-result callback onto static forwarding
 * methods of one held activity. A single instance can therefore be registered for both, and each
 * event reaches that activity.
 */
package obsaro.pc.bralelia.certificates.activities;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Map;

/**
 * Forwards swipe-refresh and activity results to {@link UserCertificatesActivity}.
 */
public final class UserCertificatesCallbacks implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
  public final UserCertificatesActivity activity;

  public UserCertificatesCallbacks(UserCertificatesActivity activity) {
    this.activity = activity;
  }

  @Override public void onRefresh() {
    UserCertificatesActivity.forwardRefresh(activity);
  }

  /**
   * The raw callback delivers Object, so this cast is unchecked. Only a payload that is not a Map
   * fails here, with ClassCastException.
   */
  @Override public void onActivityResult(Object param) {
    //noinspection unchecked
    UserCertificatesActivity.forwardPermissionResult(activity, (Map<String, Boolean>) param);
  }
}
