/*
 * Binds the horizontal_image_adapter_item layout, a LinearLayout root holding a clear button, an
 * image and an image container frame, to typed fields. inflate builds the view and passes its root
 * to bind. bind resolves the three children in order and fails fast with the name of the first one
 * it cannot find. The fields are final and set once, so a binding always refers to the views
 * present when bind ran.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

public final class HorizontalImageAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final FrameLayout passportImageContainer;

  private HorizontalImageAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton clearButton, @NonNull AppCompatImageView image,
      @NonNull FrameLayout passportImageContainer) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.image = image;
    this.passportImageContainer = passportImageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalImageAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalImageAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attachToParent is true. parent only supplies layout
    // params, and the manual addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.horizontal_image_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalImageAdapterItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Checks run in the order clearButton, image, passportImageContainer. If only the container is
    // missing, the first two lookups succeed, id ends as R.id.passportImageContainer, and that
    // name appears in the exception.
    missingId: {
      id = R.id.clearButton;
      AppCompatImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.passportImageContainer;
      FrameLayout passportImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (passportImageContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, or the cast throws ClassCastException.
      return new HorizontalImageAdapterItemBinding((LinearLayout) rootView, clearButton, image,
          passportImageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
