/*
 * Binds the gallery_image_with_description_grid layout to typed references for its date and
 * description texts, square image, options button and upper frame. Callers either use inflate,
 * which builds the view tree and hands its root to bind, or call bind directly on a view inflated
 * elsewhere. bind resolves each child once and stores it in a final field, so later access needs
 * no further lookups. A missing child ends in a NullPointerException that names it.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;
import obsaro.pc.bralelia.utils.customviews.SquareWidthImageView;

public final class GalleryImageWithDescriptionGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BraleliaTextView date;

  @NonNull
  public final BraleliaTextView description;

  @NonNull
  public final SquareWidthImageView image;

  @NonNull
  public final AppCompatImageButton imageViewOptions;

  @NonNull
  public final RelativeLayout upperFrame;

  private GalleryImageWithDescriptionGridBinding(@NonNull RelativeLayout rootView,
      @NonNull BraleliaTextView date, @NonNull BraleliaTextView description,
      @NonNull SquareWidthImageView image, @NonNull AppCompatImageButton imageViewOptions,
      @NonNull RelativeLayout upperFrame) {
    this.rootView = rootView;
    this.date = date;
    this.description = description;
    this.image = image;
    this.imageViewOptions = imageViewOptions;
    this.upperFrame = upperFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryImageWithDescriptionGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryImageWithDescriptionGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater uses parent only to build layout params and
    // never attaches. The view is added by hand below and then bound. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.gallery_image_with_description_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryImageWithDescriptionGridBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in the order date, description, image, image_view_options, upperFrame and stop
    // at the first null. If image is absent, for example, id still holds R.id.image at the break,
    // so the message names image even when later views are also missing.
    missingId: {
      id = R.id.date;
      BraleliaTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      BraleliaTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      SquareWidthImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_view_options;
      AppCompatImageButton imageViewOptions = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOptions == null) {
        break missingId;
      }

      id = R.id.upperFrame;
      RelativeLayout upperFrame = ViewBindings.findChildViewById(rootView, id);
      if (upperFrame == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here
      // instead of reaching the missing-view error.
      return new GalleryImageWithDescriptionGridBinding((RelativeLayout) rootView, date, description,
          image, imageViewOptions, upperFrame);
    }
    // getResourceName turns the numeric id into its "package:id/name" form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
