/*
 * Wraps an inflated standard_item_rectangle view tree and keeps typed references to its six named
 * child views, so callers can set images and text without repeated lookups. Both inflate overloads
 * end in bind, and bind can also be called directly on a tree inflated elsewhere. bind finds every
 * child and returns an instance only when all of them exist. Fields are final and set once in the
 * private constructor, so each binding stays tied to the tree it was built from.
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
import obsaro.pc.bralelia.utils.customviews.RectangleImageView;
import obsaro.pc.bralelia.utils.customviews.SquareWidthImageView;

public final class StandardItemRectangleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareWidthImageView iconIv;

  @NonNull
  public final RectangleImageView imageIv;

  @NonNull
  public final RelativeLayout innerFrame;

  @NonNull
  public final BraleliaTextView subtitleTv;

  @NonNull
  public final BraleliaTextView supertitleTv;

  @NonNull
  public final BraleliaTextView titleTv;

  private StandardItemRectangleBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareWidthImageView iconIv, @NonNull RectangleImageView imageIv,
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
  public static StandardItemRectangleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardItemRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent, while the actual add happens only below. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.standard_item_rectangle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardItemRectangleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and lookups run in a fixed order, so a break out of this
    // labeled block leaves id naming the first missing view. The throw after the block reads that
    // id. For example, if iconIv is found but imageIv is not, the message ends with a name of the
    // form package:id/imageIv.
    missingId: {
      id = R.id.iconIv;
      SquareWidthImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.imageIv;
      RectangleImageView imageIv = ViewBindings.findChildViewById(rootView, id);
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

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new StandardItemRectangleBinding((RelativeLayout) rootView, iconIv, imageIv,
          innerFrame, subtitleTv, supertitleTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
