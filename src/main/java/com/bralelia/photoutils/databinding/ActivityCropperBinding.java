/*
 * Holds typed references to the activity_cropper layout: a CoordinatorLayout root, the nested
 * content_cropper binding, a progress bar, and rotate and save image views. inflate builds the
 * tree and then calls bind. bind looks up each child by ID in a fixed order and stops at the first
 * one it cannot find.
 */
package com.bralelia.photoutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralelia.photoutils.R;

public final class ActivityCropperBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ContentCropperBinding contentCropper;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView rotate;

  @NonNull
  public final AppCompatImageView save;

  private ActivityCropperBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull ContentCropperBinding contentCropper,
      @NonNull ProgressBar progress, @NonNull AppCompatImageView rotate,
      @NonNull AppCompatImageView save) {
    this.rootView = rootView;
    this.container = container;
    this.contentCropper = contentCropper;
    this.progress = progress;
    this.rotate = rotate;
    this.save = save;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; with attachToParent true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_cropper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropperBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is then reported.
    int id;
    missingId: {
      // The root itself serves as container, so a root of another type throws ClassCastException
      // before any lookup.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.content_cropper;
      View contentCropper = ViewBindings.findChildViewById(rootView, id);
      if (contentCropper == null) {
        break missingId;
      }
      // The found child is wrapped in its own ContentCropperBinding, which throws in turn if its
      // imageView is absent.
      ContentCropperBinding binding_contentCropper = ContentCropperBinding.bind(contentCropper);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rotate;
      AppCompatImageView rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new ActivityCropperBinding((CoordinatorLayout) rootView, container,
          binding_contentCropper, progress, rotate, save);
    }
    // Reached only through a break; id still holds the ID of the view that was not found. For
    // example, when content_cropper and progress are found but rotate is not, id is R.id.rotate,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
