/*
 * Wraps the inflated activity_camera layout, whose root FrameLayout is exposed both as the root
 * and as mainContainer. inflate builds the view tree and then calls bind, which wraps an existing
 * root without searching for any children.
 */
package com.bralelia.photoutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralelia.photoutils.R;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainContainer;

  private ActivityCameraBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent only supplies layout
    // params; attaching happens below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Fails at once on a null root, naming the parameter, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and mainContainer are the same object, so this cast throws ClassCastException if
    // the layout's root is not a FrameLayout.
    FrameLayout mainContainer = (FrameLayout) rootView;

    return new ActivityCameraBinding((FrameLayout) rootView, mainContainer);
  }
}
