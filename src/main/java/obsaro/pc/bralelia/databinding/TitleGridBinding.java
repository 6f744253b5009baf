/*
 * Gives typed access to title_grid's reset image and title once the layout is inflated or handed
 * in. The inflate overloads end in bind. bind finds reset_image and then title under the root, and
 * throws a NullPointerException naming the first id it does not find.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

/**
 * Binding for R.layout.title_grid: a RelativeLayout root with a reset image and a BraleliaTextView
 * title.
 */
public final class TitleGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView resetImage;

  @NonNull
  public final BraleliaTextView title;

  private TitleGridBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView resetImage, @NonNull BraleliaTextView title) {
    this.rootView = rootView;
    this.resetImage = resetImage;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the title_grid root itself, which bind needs; passing parent
    // lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.title_grid, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleGridBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      // The resource id is spelled reset_image while the field is resetImage. Because it is
      // checked first, a layout missing both children reports reset_image.
      id = R.id.reset_image;
      AppCompatImageView resetImage = ViewBindings.findChildViewById(rootView, id);
      if (resetImage == null) {
        break missingId;
      }

      id = R.id.title;
      // The generic lookup is cast to BraleliaTextView on assignment; a view with id title of
      // another class throws ClassCastException.
      BraleliaTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes only after both children are found, so a root that is not a
      // RelativeLayout throws here.
      return new TitleGridBinding((RelativeLayout) rootView, resetImage, title);
    }
    // id holds the failing id: with title absent, the message ends in ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
