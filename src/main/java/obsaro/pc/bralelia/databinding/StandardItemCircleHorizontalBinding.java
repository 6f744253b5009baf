/*
 * Wraps the standard_item_circle_horizontal layout: a constraint layout with one image view and
 * three text views for supertitle, title and subtitle. inflate builds the tree and hands it to
 * bind. bind looks up imageIv, subtitleTv, supertitleTv and titleTv in that order and throws on
 * the first missing one, naming it by its resource name. There is no image frame here, and the
 * image is a plain AppCompatImageView.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class StandardItemCircleHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageIv;

  @NonNull
  public final BraleliaTextView subtitleTv;

  @NonNull
  public final BraleliaTextView supertitleTv;

  @NonNull
  public final BraleliaTextView titleTv;

  private StandardItemCircleHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageIv, @NonNull BraleliaTextView subtitleTv,
      @NonNull BraleliaTextView supertitleTv, @NonNull BraleliaTextView titleTv) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.subtitleTv = subtitleTv;
    this.supertitleTv = supertitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardItemCircleHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardItemCircleHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout parameters. Attaching
    // happens through addView only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.standard_item_circle_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardItemCircleHorizontalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the error below.
    int id;
    missingId: {
      id = R.id.imageIv;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      BraleliaTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      // supertitleTv is checked after subtitleTv, so when both are missing the error names
      // subtitleTv.
      id = R.id.supertitleTv;
      BraleliaTextView supertitleTv = ViewBindings.findChildViewById(rootView, id);
      if (supertitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      BraleliaTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even after all four
      // lookups succeed.
      return new StandardItemCircleHorizontalBinding((ConstraintLayout) rootView, imageIv,
          subtitleTv, supertitleTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
