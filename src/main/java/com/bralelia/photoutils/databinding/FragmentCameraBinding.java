/*
 * Binds the fragment_camera layout: a ConstraintLayout root with a CameraView, a camera switch
 * button and a capture button. inflate builds the tree, optionally attaches it, and hands it to
 * bind. bind resolves the three children by ID in order and throws for the first one that is
 * absent.
 */
package com.bralelia.photoutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralelia.photoutils.R;
import com.otaliastudios.cameraview.CameraView;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final AppCompatImageView cameraSwitch;

  @NonNull
  public final AppCompatImageView ivCaptureButton;

  private FragmentCameraBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView camera,
      @NonNull AppCompatImageView cameraSwitch, @NonNull AppCompatImageView ivCaptureButton) {
    this.rootView = rootView;
    this.camera = camera;
    this.cameraSwitch = cameraSwitch;
    this.ivCaptureButton = ivCaptureButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params only; a true attachToParent
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.camera;
      // findChildViewById searches below the root. The camera view is looked up first, so its
      // absence is the one reported even if the buttons are also missing.
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cameraSwitch;
      AppCompatImageView cameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitch == null) {
        break missingId;
      }

      id = R.id.ivCaptureButton;
      AppCompatImageView ivCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptureButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed, so a wrong root
      // type surfaces as ClassCastException here.
      return new FragmentCameraBinding((ConstraintLayout) rootView, camera, cameraSwitch,
          ivCaptureButton);
    }
    // id holds the ID of the first missing view. For example, when camera and cameraSwitch are
    // found but the capture button is not, id is R.id.ivCaptureButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
