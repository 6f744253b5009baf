/*
 * Binds the deposit web view screen, whose layout is built from two included layouts under a
 * CoordinatorLayout root. bind finds each include by ID and wraps it in its own binding
 * (AppBarElevatedBinding and ContentDepositeWebViewBinding), so callers reach the inner views
 * through those nested objects. The first ID not found ends bind with a NullPointerException
 * naming it.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

public final class ActivityDepositeWebViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarElevatedBinding appBarElevated;

  /**
   * Holds a ContentDepositeWebViewBinding for the include found under R.id.webView, not a view.
   */
  @NonNull
  public final ContentDepositeWebViewBinding webView;

  private ActivityDepositeWebViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarElevatedBinding appBarElevated,
      @NonNull ContentDepositeWebViewBinding webView) {
    this.rootView = rootView;
    this.appBarElevated = appBarElevated;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositeWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositeWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_deposite_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepositeWebViewBinding bind(@NonNull View rootView) {
    int id;
    // app_bar_elevated is checked first; if it is missing, the break leaves id at that value and
    // R.id.webView is never looked up.
    missingId: {
      id = R.id.app_bar_elevated;
      View appBarElevated = ViewBindings.findChildViewById(rootView, id);
      if (appBarElevated == null) {
        break missingId;
      }
      AppBarElevatedBinding binding_appBarElevated = AppBarElevatedBinding.bind(appBarElevated);

      id = R.id.webView;
      View webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      // Wrapped only after the null check passes, so the nested bind never receives null.
      ContentDepositeWebViewBinding binding_webView = ContentDepositeWebViewBinding.bind(webView);

      return new ActivityDepositeWebViewBinding((CoordinatorLayout) rootView,
          binding_appBarElevated, binding_webView);
    }
    // This is the resource name of the last ID tried, which is always the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
