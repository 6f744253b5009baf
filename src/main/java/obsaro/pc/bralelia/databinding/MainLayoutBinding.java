/*
 * Binds the main_layout layout: a CoordinatorLayout root holding a floating action button, a
 * FrameLayout container and an included app bar that is wrapped in its own AppBarElevatedBinding.
 * inflate builds the tree and passes it to bind, which resolves the three children in order and
 * throws with the first missing id, so a returned binding has every field set.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import obsaro.pc.bralelia.R;

public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addBroadcastBtn;

  /**
   * Stores the nested binding of the included app bar rather than the view, so its inner views are
   * reached through it.
   */
  @NonNull
  public final AppBarElevatedBinding appBarElevated;

  @NonNull
  public final FrameLayout container;

  private MainLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addBroadcastBtn,
      @NonNull AppBarElevatedBinding appBarElevated, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.addBroadcastBtn = addBroadcastBtn;
    this.appBarElevated = appBarElevated;
    this.container = container;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.addBroadcastBtn;
      FloatingActionButton addBroadcastBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBroadcastBtn == null) {
        break missingId;
      }

      id = R.id.app_bar_elevated;
      // Fetched as a plain View, since only the nested binding built from it is kept.
      View appBarElevated = ViewBindings.findChildViewById(rootView, id);
      if (appBarElevated == null) {
        break missingId;
      }
      // Called only after the null check, so AppBarElevatedBinding.bind never gets null; if
      // container is then missing, this nested binding is dropped and the exception is thrown.
      AppBarElevatedBinding binding_appBarElevated = AppBarElevatedBinding.bind(appBarElevated);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new MainLayoutBinding((CoordinatorLayout) rootView, addBroadcastBtn,
          binding_appBarElevated, container);
    }
    // For example, with addBroadcastBtn present but container missing, id holds R.id.container and
    // the message ends in ":id/container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
