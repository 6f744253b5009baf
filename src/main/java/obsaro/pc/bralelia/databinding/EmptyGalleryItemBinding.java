/*
 * Turns an empty_gallery_item view tree into typed fields, either by inflating the layout or by
 * wrapping a given root. Both inflate overloads delegate to bind, which fetches the image and both
 * text views by id and builds the object only once every lookup succeeds.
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
 * Binding for empty_gallery_item: a RelativeLayout root with an image and two BraleliaTextViews, all
 * required.
 */
public final class EmptyGalleryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView emptyImageView;

  @NonNull
  public final BraleliaTextView emptyTextDisclaimer;

  @NonNull
  public final BraleliaTextView emptyTextView;

  private EmptyGalleryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView emptyImageView, @NonNull BraleliaTextView emptyTextDisclaimer,
      @NonNull BraleliaTextView emptyTextView) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptyTextDisclaimer = emptyTextDisclaimer;
    this.emptyTextView = emptyTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-based layout params without attaching it;
    // attachment, if requested, is the separate addView call.
    View root = inflater.inflate(R.layout.empty_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyGalleryItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is empty_image_view, empty_text_disclaimer, empty_text_view; id is reassigned before
    // each lookup, so at a break it names the first view found missing.
    missingId: {
      id = R.id.empty_image_view;
      AppCompatImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.empty_text_disclaimer;
      BraleliaTextView emptyTextDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextDisclaimer == null) {
        break missingId;
      }

      id = R.id.empty_text_view;
      BraleliaTextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a wrong root type surfaces as ClassCastException
      // only after all three children were found.
      return new EmptyGalleryItemBinding((RelativeLayout) rootView, emptyImageView,
          emptyTextDisclaimer, emptyTextView);
    }
    // getResourceName gives the package:type/entry form of the id, so a missing empty_text_view
    // yields a message ending in id/empty_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
