/*
 * Binds the image_grid layout, whose FrameLayout root also serves as frame, and the square image
 * inside it. inflate builds the view and calls bind, which only has to look up the image. A
 * missing image yields a NullPointerException naming R.id.image.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.SquareWidthImageView;

public final class ImageGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final SquareWidthImageView image;

  private ImageGridBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull SquareWidthImageView image) {
    this.rootView = rootView;
    this.frame = frame;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGridBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // frame is the root itself, not a child found by id, so frame and getRoot return the same
      // object and no lookup can fail for it. The cast throws ClassCastException if the root is
      // not a FrameLayout, and it runs before id is assigned, so it cannot reach the missing-id
      // path.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.image;
      SquareWidthImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ImageGridBinding((FrameLayout) rootView, frame, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
