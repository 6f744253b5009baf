/*
 * Inflates or wraps the activity_single_image_viewer layout and exposes its root and the image
 * child. inflate calls bind, which throws a NullPointerException naming the id when image is not
 * found.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jsibbold.zoomage.ZoomageView;

import obsaro.pc.bralelia.R;

/**
 * Binds the single image viewer layout: a required ZoomageView under a CoordinatorLayout root.
 */
public final class ActivitySingleImageViewerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ZoomageView image;

  private ActivitySingleImageViewerBinding(@NonNull CoordinatorLayout rootView, @NonNull ZoomageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens below when asked.
    View root = inflater.inflate(R.layout.activity_single_image_viewer, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleImageViewerBinding bind(@NonNull View rootView) {
    int id = R.id.image;
    // Searched by id among the views under rootView.
    ZoomageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      // The message ends with the full resource name of the image id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Any root other than a CoordinatorLayout throws ClassCastException.
    return new ActivitySingleImageViewerBinding((CoordinatorLayout) rootView, image);
  }
}
