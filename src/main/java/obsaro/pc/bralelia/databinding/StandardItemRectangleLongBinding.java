/*
 * Holds typed references into the standard_item_rectangle_long layout: a RelativeLayout root with
 * an icon, a RectangleLongImageView image, an inner RelativeLayout and three text views. Calls
 * flow from inflate with no parent, to inflate with parent and attach flag, to bind, to the
 * private constructor. bind is also the entry point for a view tree inflated elsewhere. Apart from
 * the layout resource and the image view's type, the lookup order and error handling match the
 * plain rectangle and square bindings in this package.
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
import obsaro.pc.bralelia.utils.customviews.RectangleLongImageView;
import obsaro.pc.bralelia.utils.customviews.SquareWidthImageView;

public final class StandardItemRectangleLongBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareWidthImageView iconIv;

  @NonNull
  public final RectangleLongImageView imageIv;

  @NonNull
  public final RelativeLayout innerFrame;

  @NonNull
  public final BraleliaTextView subtitleTv;

  @NonNull
  public final BraleliaTextView supertitleTv;

  @NonNull
  public final BraleliaTextView titleTv;

  private StandardItemRectangleLongBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareWidthImageView iconIv, @NonNull RectangleLongImageView imageIv,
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
  public static StandardItemRectangleLongBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardItemRectangleLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; adding happens below and only when
    // attachToParent is true, in which case a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.standard_item_rectangle_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardItemRectangleLongBinding bind(@NonNull View rootView) {
    int id;
    // When all six lookups succeed, the return inside the block is reached and the throw below
    // never runs. If, say, titleTv is absent, five lookups pass, id is left as R.id.titleTv, and
    // the message ends with a name of the form package:id/titleTv.
    missingId: {
      id = R.id.iconIv;
      // findChildViewById returns null when no view under the root has the ID, and that null
      // triggers the break. A view with the ID but of another type fails the implicit cast on
      // assignment with ClassCastException.
      SquareWidthImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.imageIv;
      RectangleLongImageView imageIv = ViewBindings.findChildViewById(rootView, id);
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

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new StandardItemRectangleLongBinding((RelativeLayout) rootView, iconIv, imageIv,
          innerFrame, subtitleTv, supertitleTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
