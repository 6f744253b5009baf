/*
 * Binds app_preferences_header, which has no children to look up. bind checks for null, casts the
 * root once and stores it in both fields. Both inflate overloads end in bind.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

/**
 * The layout is a single BraleliaTextView, so title and the root are the same view.
 */
public final class AppPreferencesHeaderBinding implements ViewBinding {
  @NonNull
  private final BraleliaTextView rootView;

  @NonNull
  public final BraleliaTextView title;

  private AppPreferencesHeaderBinding(@NonNull BraleliaTextView rootView,
      @NonNull BraleliaTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public BraleliaTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppPreferencesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppPreferencesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then optionally added, so bind always gets the
    // BraleliaTextView itself. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.app_preferences_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppPreferencesHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check before the cast. A null root gives a
    // NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a BraleliaTextView.
    BraleliaTextView title = (BraleliaTextView) rootView;

    return new AppPreferencesHeaderBinding((BraleliaTextView) rootView, title);
  }
}
