/*
 * Wraps the pick_pic_with_remove layout: a LinearLayout root holding three FloatingActionButtons,
 * camera, gallery and remove. Either inflate path ends in bind, which checks the buttons in that
 * order and builds the binding only once all three are found. Otherwise bind throws, naming the
 * missing id. The fields are final and set once by the private constructor, so a binding stays
 * tied to the one view tree it was built from.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import obsaro.pc.bralelia.R;

public final class PickPicWithRemoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton camera;

  @NonNull
  public final FloatingActionButton gallery;

  @NonNull
  public final FloatingActionButton remove;

  private PickPicWithRemoveBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton camera, @NonNull FloatingActionButton gallery,
      @NonNull FloatingActionButton remove) {
    this.rootView = rootView;
    this.camera = camera;
    this.gallery = gallery;
    this.remove = remove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickPicWithRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no container; the returned root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickPicWithRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the root to it happens in the next step,
    // and only when asked.
    View root = inflater.inflate(R.layout.pick_pic_with_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickPicWithRemoveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.camera;
      // The generic lookup returns whatever view carries this id. If that view is not a
      // FloatingActionButton, the assignment throws ClassCastException instead of yielding null.
      FloatingActionButton camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.gallery;
      FloatingActionButton gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      // remove is the last lookup, so reaching the constructor means all three buttons exist.
      id = R.id.remove;
      FloatingActionButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new PickPicWithRemoveBinding((LinearLayout) rootView, camera, gallery, remove);
    }
    // id still holds the id of the lookup that failed, so the message names exactly one missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
