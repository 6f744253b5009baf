/*
 * Binds banner_button_view_holder, whose root is a MaterialCardView with a ConstraintLayout child
 * carrying the id rootView, plus an arrow image and title and subtitle text views. Because a child
 * took the name rootView, the actual root is kept in rootView_ and returned by getRoot, while the
 * public rootView field is the inner layout. bind looks up the four children in order and throws,
 * naming the first missing id.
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

import com.google.android.material.card.MaterialCardView;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class BannerButtonViewHolderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView_;

  @NonNull
  public final AppCompatImageView arrow;

  /**
   * This is the inner ConstraintLayout found by the rootView id, not the card returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BraleliaTextView subtitleTv;

  @NonNull
  public final BraleliaTextView titleTv;

  private BannerButtonViewHolderBinding(@NonNull MaterialCardView rootView_,
      @NonNull AppCompatImageView arrow, @NonNull ConstraintLayout rootView,
      @NonNull BraleliaTextView subtitleTv, @NonNull BraleliaTextView titleTv) {
    this.rootView_ = rootView_;
    this.arrow = arrow;
    this.rootView = rootView;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static BannerButtonViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerButtonViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_button_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerButtonViewHolderBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The local is named rootViewLayout because the parameter already uses rootView; the lookup
      // still searches under the card root.
      ConstraintLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      BraleliaTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      BraleliaTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The MaterialCardView cast runs only after all four lookups succeed, and throws
      // ClassCastException if the root has another type.
      return new BannerButtonViewHolderBinding((MaterialCardView) rootView, arrow, rootViewLayout,
          subtitleTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
