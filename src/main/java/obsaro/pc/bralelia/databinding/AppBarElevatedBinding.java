/*
 * Binds the app_bar_elevated layout, whose AppBarLayout root contains an included toolbar layout.
 * bind finds the included layout's root by id and hands it to ToolbarBinding.bind, so the toolbar
 * field holds a nested binding rather than a bare View. appBar and the root are the same object.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import obsaro.pc.bralelia.R;

public final class AppBarElevatedBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ToolbarBinding toolbar;

  private AppBarElevatedBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarElevatedBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one that was not found.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not an AppBarLayout, before any child
      // lookup runs.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar id marks the included layout's root, so that view is passed on to build the
      // nested binding.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new AppBarElevatedBinding((AppBarLayout) rootView, appBar, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
