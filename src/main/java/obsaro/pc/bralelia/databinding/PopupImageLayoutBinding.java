/*
 * Wraps popup_image_layout: a FrameLayout whose only required child is the image_popup view, typed
 * as SquareWidthImageView. bind either returns a binding with both references set or throws
 * NullPointerException. Since image_popup is the only id it checks, that is the only name the
 * message can carry.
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

public final class PopupImageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquareWidthImageView imagePopup;

  private PopupImageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SquareWidthImageView imagePopup) {
    this.rootView = rootView;
    this.imagePopup = imagePopup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params; attaching to it happens only
    // through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_popup;
      // A view found with this id but of another type fails the implicit cast with
      // ClassCastException, rather than producing null.
      SquareWidthImageView imagePopup = ViewBindings.findChildViewById(rootView, id);
      if (imagePopup == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout.
      return new PopupImageLayoutBinding((FrameLayout) rootView, imagePopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
