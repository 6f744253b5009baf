/*
 * Binds empty_activity, a ConstraintLayout with no child views referenced by id, so the binding
 * holds only the root.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import obsaro.pc.bralelia.R;

public final class EmptyActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private EmptyActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; adding to it happens below when attachToParent is
    // true, which needs parent non-null.
    View root = inflater.inflate(R.layout.empty_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyActivityBinding bind(@NonNull View rootView) {
    // With no child lookups, the only failures are a null root and a root that is not a
    // ConstraintLayout, which throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyActivityBinding((ConstraintLayout) rootView);
  }
}
