/*
 * Wraps R.layout.face_view, whose ConstraintLayout root must contain a FaceView under
 * R.id.face_view. inflate builds the hierarchy, and bind checks for that single child and stores
 * it, so holders of the binding reach the FaceView without a lookup of their own.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.verification.presentation.view.FaceView;

public final class FaceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FaceView faceView;

  private FaceViewBinding(@NonNull ConstraintLayout rootView, @NonNull FaceView faceView) {
    this.rootView = rootView;
    this.faceView = faceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.face_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.face_view;
      // The variable is typed FaceView, so a child with this id of any other class fails the cast
      // at this assignment rather than reaching the null check.
      FaceView faceView = ViewBindings.findChildViewById(rootView, id);
      if (faceView == null) {
        break missingId;
      }

      return new FaceViewBinding((ConstraintLayout) rootView, faceView);
    }
    // Only the face_view lookup can break out of the block, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
