/*
 * Wraps the standard_item_circle layout: a relative layout with an image frame, the image view
 * inside it, and three text views for supertitle, title and subtitle. inflate builds the tree and
 * passes it to bind. bind checks the five children in the order imageFrame, imageIv, subtitleTv,
 * supertitleTv, titleTv and stops at the first one that is absent.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;
import obsaro.pc.bralelia.utils.customviews.SquareWidthImageView;

public final class StandardItemCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final SquareWidthImageView imageIv;

  @NonNull
  public final BraleliaTextView subtitleTv;

  @NonNull
  public final BraleliaTextView supertitleTv;

  @NonNull
  public final BraleliaTextView titleTv;

  private StandardItemCircleBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout imageFrame, @NonNull SquareWidthImageView imageIv,
      @NonNull BraleliaTextView subtitleTv, @NonNull BraleliaTextView supertitleTv,
      @NonNull BraleliaTextView titleTv) {
    this.rootView = rootView;
    this.imageFrame = imageFrame;
    this.imageIv = imageIv;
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
  public static StandardItemCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardItemCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters to the inflater. The view joins parent through
    // addView below, and only when attachToParent is true and parent is not null.
    View root = inflater.inflate(R.layout.standard_item_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardItemCircleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the error below.
    int id;
    missingId: {
      id = R.id.imageFrame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.imageIv;
      // A view with this id that is not a SquareWidthImageView throws ClassCastException at this
      // assignment instead of being reported as missing.
      SquareWidthImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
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

      // With all five children present, only the RelativeLayout cast of the root can still fail
      // here.
      return new StandardItemCircleBinding((RelativeLayout) rootView, imageFrame, imageIv,
          subtitleTv, supertitleTv, titleTv);
    }
    // For example, a layout lacking both subtitleTv and titleTv reports only subtitleTv, because
    // the lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
