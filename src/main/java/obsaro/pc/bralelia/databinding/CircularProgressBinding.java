package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import obsaro.pc.bralelia.R;

/**
 * Binding for circular_progress: the root is a ContentLoadingProgressBar, and progress refers to
 * that same object. Nothing below the root is looked up, so any include id works.
 */
public final class CircularProgressBinding implements ViewBinding {
  @NonNull
  private final ContentLoadingProgressBar rootView;

  @NonNull
  public final ContentLoadingProgressBar progress;

  private CircularProgressBinding(@NonNull ContentLoadingProgressBar rootView,
      @NonNull ContentLoadingProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ContentLoadingProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned; attaching is left to addView.
    View root = inflater.inflate(R.layout.circular_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // progress is the root itself, so it is cast rather than looked up.
    ContentLoadingProgressBar progress = (ContentLoadingProgressBar) rootView;

    return new CircularProgressBinding((ContentLoadingProgressBar) rootView, progress);
  }
}
