/*
 * Binds the standard_item_rectangle_horizontal layout, whose root is a ConstraintLayout, and
 * exposes its image and three text views as final public fields. The inflate overloads inflate the
 * layout and hand the root to bind. bind looks up the four children and only then calls the
 * private constructor. Callers holding an already inflated tree can call bind directly.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;
import obsaro.pc.bralelia.utils.customviews.RectangleImageView;

public final class StandardItemRectangleHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RectangleImageView imageIv;

  @NonNull
  public final BraleliaTextView subtitleTv;

  @NonNull
  public final BraleliaTextView supertitleTv;

  @NonNull
  public final BraleliaTextView titleTv;

  private StandardItemRectangleHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RectangleImageView imageIv, @NonNull BraleliaTextView subtitleTv,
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
  public static StandardItemRectangleHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the caller must add the returned root
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardItemRectangleHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false here and addView below, parent only supplies layout params during
    // inflation. When attachToParent is true, parent has to be non-null.
    View root = inflater.inflate(R.layout.standard_item_rectangle_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardItemRectangleHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the first ID not found, checked
    // in the order imageIv, subtitleTv, supertitleTv, titleTv. getResourceName then turns that ID
    // into a readable name for the NullPointerException message.
    missingId: {
      id = R.id.imageIv;
      RectangleImageView imageIv = ViewBindings.findChildViewById(rootView, id);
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new StandardItemRectangleHorizontalBinding((ConstraintLayout) rootView, imageIv,
          subtitleTv, supertitleTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
