/*
 * Binds the content_cropper layout: a RelativeLayout root holding one ImageCropperView with the ID
 * imageView. ActivityCropperBinding reaches that view through this class after finding the
 * content_cropper child by ID.
 */
package com.bralelia.photoutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralelia.photoutils.R;
import com.bralelia.photoutils.crop.view.ImageCropperView;

public final class ContentCropperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageCropperView imageView;

  private ContentCropperBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageCropperView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCropperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; with attachToParent true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.content_cropper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCropperBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageCropperView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root is
      // another type.
      return new ContentCropperBinding((RelativeLayout) rootView, imageView);
    }
    // Reached only when imageView is absent; getResourceName turns its ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
