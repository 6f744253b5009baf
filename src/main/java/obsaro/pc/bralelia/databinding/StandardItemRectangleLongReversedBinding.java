/*
 * Binds standard_item_rectangle_long_reversed, the largest layout here. It has a RelativeLayout
 * root with eleven required children, including a LinearLayout bottom_texts, three extra text
 * views text1Tv to text3Tv, a FitWidthImageView image and a plain View top_line. The inflate
 * overloads inflate the layout and defer to bind. bind checks all eleven IDs before building the
 * instance, so a returned binding never holds a null field. Two resource IDs are snake_case
 * (bottom_texts, top_line) while their fields are camelCase; the lookups use the resource IDs, not
 * the field names.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;
import obsaro.pc.bralelia.utils.customviews.FitWidthImageView;
import obsaro.pc.bralelia.utils.customviews.SquareWidthImageView;

public final class StandardItemRectangleLongReversedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomTexts;

  @NonNull
  public final SquareWidthImageView iconIv;

  @NonNull
  public final FitWidthImageView imageIv;

  @NonNull
  public final RelativeLayout innerFrame;

  @NonNull
  public final BraleliaTextView subtitleTv;

  @NonNull
  public final BraleliaTextView supertitleTv;

  @NonNull
  public final BraleliaTextView text1Tv;

  @NonNull
  public final BraleliaTextView text2Tv;

  @NonNull
  public final BraleliaTextView text3Tv;

  @NonNull
  public final BraleliaTextView titleTv;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topLine;

  private StandardItemRectangleLongReversedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomTexts, @NonNull SquareWidthImageView iconIv,
      @NonNull FitWidthImageView imageIv, @NonNull RelativeLayout innerFrame,
      @NonNull BraleliaTextView subtitleTv, @NonNull BraleliaTextView supertitleTv,
      @NonNull BraleliaTextView text1Tv, @NonNull BraleliaTextView text2Tv,
      @NonNull BraleliaTextView text3Tv, @NonNull BraleliaTextView titleTv, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomTexts = bottomTexts;
    this.iconIv = iconIv;
    this.imageIv = imageIv;
    this.innerFrame = innerFrame;
    this.subtitleTv = subtitleTv;
    this.supertitleTv = supertitleTv;
    this.text1Tv = text1Tv;
    this.text2Tv = text2Tv;
    this.text3Tv = text3Tv;
    this.titleTv = titleTv;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardItemRectangleLongReversedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardItemRectangleLongReversedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; parent only shapes layout params, and the
    // explicit addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.standard_item_rectangle_long_reversed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardItemRectangleLongReversedBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run from bottom_texts first to top_line last, and id is updated before
    // each one. A break therefore reports the earliest missing ID. For example, a layout lacking
    // only top_line passes ten lookups and fails with a name of the form package:id/top_line.
    missingId: {
      id = R.id.bottom_texts;
      LinearLayout bottomTexts = ViewBindings.findChildViewById(rootView, id);
      if (bottomTexts == null) {
        break missingId;
      }

      id = R.id.iconIv;
      SquareWidthImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.imageIv;
      // Here imageIv is a FitWidthImageView, unlike the other rectangle bindings. If the layout's
      // imageIv is a different view type, the assignment's implicit cast throws ClassCastException
      // instead of breaking.
      FitWidthImageView imageIv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.text1Tv;
      BraleliaTextView text1Tv = ViewBindings.findChildViewById(rootView, id);
      if (text1Tv == null) {
        break missingId;
      }

      id = R.id.text2Tv;
      BraleliaTextView text2Tv = ViewBindings.findChildViewById(rootView, id);
      if (text2Tv == null) {
        break missingId;
      }

      id = R.id.text3Tv;
      BraleliaTextView text3Tv = ViewBindings.findChildViewById(rootView, id);
      if (text3Tv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      BraleliaTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless bind was given a RelativeLayout.
      return new StandardItemRectangleLongReversedBinding((RelativeLayout) rootView, bottomTexts,
          iconIv, imageIv, innerFrame, subtitleTv, supertitleTv, text1Tv, text2Tv, text3Tv, titleTv,
          topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
