/*
 * Inflates the pick_action_dialog_profile_pic layout and holds typed references to its
 * LinearLayout root and its camera and gallery FloatingActionButtons. Both inflate overloads end
 * in bind. bind looks up each child by id and either returns a binding with every field set or
 * throws, so a caller never holds a binding with a null field.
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

public final class PickActionDialogProfilePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton camera;

  @NonNull
  public final FloatingActionButton gallery;

  private PickActionDialogProfilePicBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton camera, @NonNull FloatingActionButton gallery) {
    this.rootView = rootView;
    this.camera = camera;
    this.gallery = gallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickActionDialogProfilePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no container, so the root gets no parent-derived layout params
    // and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickActionDialogProfilePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent, while attachment stays with the explicit addView below. attachToParent true needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.pick_action_dialog_profile_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickActionDialogProfilePicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id names the
    // first view that was not found. camera is checked before gallery.
    missingId: {
      id = R.id.camera;
      FloatingActionButton camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.gallery;
      FloatingActionButton gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      return new PickActionDialogProfilePicBinding((LinearLayout) rootView, camera, gallery);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
