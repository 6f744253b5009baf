/*
 * Binds the four views of the broadcast_controller_start layout to typed fields on a
 * ConstraintLayout root: a gradient image, the start broadcast button and two guidelines. inflate
 * builds the tree from the layout and forwards it to bind. bind resolves each id in turn and
 * either returns a complete binding or throws NullPointerException naming the first absent id.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import obsaro.pc.bralelia.R;

public final class BroadcastControllerStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView gradient;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final MaterialButton startBroadcastButton;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Reachable only from bind, so every argument is known to be non-null.
   */
  private BroadcastControllerStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView gradient, @NonNull Guideline horizontalGuideline,
      @NonNull MaterialButton startBroadcastButton, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.horizontalGuideline = horizontalGuideline;
    this.startBroadcastButton = startBroadcastButton;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastControllerStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadcastControllerStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the returned binding always wraps the layout root
    // even when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.broadcast_controller_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcastControllerStartBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the view that was not found, skipping the
    // constructor.
    missingId: {
      id = R.id.gradient;
      AppCompatImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      // Looked up by the underscore id name, unlike the camel case field it fills.
      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.startBroadcastButton;
      MaterialButton startBroadcastButton = ViewBindings.findChildViewById(rootView, id);
      if (startBroadcastButton == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new BroadcastControllerStartBinding((ConstraintLayout) rootView, gradient,
          horizontalGuideline, startBroadcastButton, verticalGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
