/*
 * Holds typed references into the standard_item_square layout: a RelativeLayout root, two
 * SquareWidthImageView views (iconIv and imageIv), an inner RelativeLayout and three text views.
 * Inflation goes through the inflate overloads into bind, which resolves every child before the
 * private constructor stores them in final fields. bind can also take a root inflated elsewhere,
 * as long as all six IDs are present beneath it.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;
import obsaro.pc.bralelia.utils.customviews.SquareWidthImageView;

public final class StandardItemSquareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareWidthImageView iconIv;

  @NonNull
  public final SquareWidthImageView imageIv;

  @NonNull
  public final RelativeLayout innerFrame;

  @NonNull
  public final BraleliaTextView subtitleTv;

  @NonNull
  public final BraleliaTextView supertitleTv;

  @NonNull
  public final BraleliaTextView titleTv;

  private StandardItemSquareBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareWidthImageView iconIv, @NonNull SquareWidthImageView imageIv,
      @NonNull RelativeLayout innerFrame, @NonNull BraleliaTextView subtitleTv,
      @NonNull BraleliaTextView supertitleTv, @NonNull BraleliaTextView titleTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.imageIv = imageIv;
    this.innerFrame = innerFrame;
    this.subtitleTv = subtitleTv;
    this.supertitleTv = supertitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardItemSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardItemSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so that parent only provides layout params; when
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.standard_item_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardItemSquareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id at the first ID not
    // found. The code after the block converts that ID to its resource name and throws
    // NullPointerException. If every child exists, the return inside the block ends the method and
    // nothing is thrown.
    missingId: {
      id = R.id.iconIv;
      SquareWidthImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.imageIv;
      // iconIv and imageIv share the SquareWidthImageView type but are distinct IDs. A match on
      // one does not satisfy the other.
      SquareWidthImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.innerFrame;
      RelativeLayout innerFrame = ViewBindings.findChildViewById(rootView, id);
      if (innerFrame == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      BraleliaTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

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

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new StandardItemSquareBinding((RelativeLayout) rootView, iconIv, imageIv, innerFrame,
          subtitleTv, supertitleTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
