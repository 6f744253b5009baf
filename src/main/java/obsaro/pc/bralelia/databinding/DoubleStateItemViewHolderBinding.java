/*
 * Builds a typed view holder for double_state_item_view_holder, either by inflating the layout or
 * by binding an already inflated root. Inflation always routes through bind, where each of the
 * four children is found by id in a fixed order and the first one absent stops construction with
 * an exception.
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

import com.google.android.material.button.MaterialButton;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

/**
 * Binding for double_state_item_view_holder: a ConstraintLayout root holding a button, an image
 * and two BraleliaTextViews.
 */
public final class DoubleStateItemViewHolderBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView imageIv;

  @NonNull
  public final BraleliaTextView subtitleTv;

  @NonNull
  public final BraleliaTextView titleTv;

  private DoubleStateItemViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull AppCompatImageView imageIv,
      @NonNull BraleliaTextView subtitleTv, @NonNull BraleliaTextView titleTv) {
    this.rootView = rootView;
    this.button = button;
    this.imageIv = imageIv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleStateItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleStateItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params meant for that parent
    // without being added by the inflater; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.double_state_item_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleStateItemViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, imageIv, subtitleTv, titleTv; if both imageIv and titleTv are absent, id
    // is R.id.imageIv at the break, so only that name appears in the message.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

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

      id = R.id.titleTv;
      BraleliaTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new DoubleStateItemViewHolderBinding((ConstraintLayout) rootView, button, imageIv,
          subtitleTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
