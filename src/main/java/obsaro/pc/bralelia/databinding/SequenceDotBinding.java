/*
 * Wraps the sequence_dot layout, whose root view is itself the image, so the binding needs no
 * child lookups and cannot report a missing id.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import obsaro.pc.bralelia.R;

public final class SequenceDotBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView dotView;

  private SequenceDotBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView dotView) {
    this.rootView = rootView;
    this.dotView = dotView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SequenceDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SequenceDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sequence_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SequenceDotBinding bind(@NonNull View rootView) {
    // The check makes a null root fail with a NullPointerException naming rootView rather than
    // with a later null dereference.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // dotView and rootView end up as the same object. A root that is not an AppCompatImageView
    // throws ClassCastException here.
    AppCompatImageView dotView = (AppCompatImageView) rootView;

    return new SequenceDotBinding((AppCompatImageView) rootView, dotView);
  }
}
