/*
 * Holds typed references to the camera preview, the IdView and the capture ImageView of the
 * fragment_id_camera layout. Either inflate overload builds the view tree and passes its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind looks up the three views in
 * a fixed order and stops at the first one it cannot find, throwing with that view's resource
 * name; otherwise it builds a holder whose fields never change.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.verification.presentation.view.IdView;

public final class FragmentIdCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final IdView idView;

  @NonNull
  public final ImageView ivCaptureButton;

  private FragmentIdCameraBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView camera,
      @NonNull IdView idView, @NonNull ImageView ivCaptureButton) {
    this.rootView = rootView;
    this.camera = camera;
    this.idView = idView;
    this.ivCaptureButton = ivCaptureButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed while attach is forced to false, so the inflater can take layout params
    // from parent without adding the view; adding happens below only when asked. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_id_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdCameraBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.idView;
      IdView idView = ViewBindings.findChildViewById(rootView, id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.ivCaptureButton;
      ImageView ivCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptureButton == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a ConstraintLayout ends in a
      // ClassCastException instead of a binding.
      return new FragmentIdCameraBinding((ConstraintLayout) rootView, camera, idView,
          ivCaptureButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
