/*
 * Wraps the horizontal_bar layout and exposes only its root, so bind has no children to look up
 * and just checks the root for null before wrapping it. inflate builds the view without attaching
 * it and, if asked, adds the root to the parent itself, which then must not be null.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import obsaro.pc.bralelia.R;

public final class HorizontalBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HorizontalBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.horizontal_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalBarBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this check is what rejects a null root at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HorizontalBarBinding(rootView);
  }
}
