/*
 * Binds the app_bar_non_elevated layout, whose only bound view is its AppBarLayout root. bind
 * looks up no children, so it cannot fail on a missing id; it only checks for null and casts.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import obsaro.pc.bralelia.R;

public final class AppBarNonElevatedBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  private AppBarNonElevatedBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarNonElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarNonElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_non_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarNonElevatedBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException naming rootView, since there is no child
    // lookup that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // appBar and rootView hold the same object; the cast throws ClassCastException for any other
    // root type.
    AppBarLayout appBar = (AppBarLayout) rootView;

    return new AppBarNonElevatedBinding((AppBarLayout) rootView, appBar);
  }
}
