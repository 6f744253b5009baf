/*
 * Wraps the inflated fragment_rate_user layout as one object with a typed field for each child
 * view: a comment field, cost and title labels, a rating bar, a submit button and a user image
 * under a RelativeLayout root. Both inflate overloads inflate the layout and pass its root to
 * bind, and bind can also be called on a root that is already inflated. bind resolves every child
 * by id and throws an exception naming the first id it cannot find, so any instance it returns has
 * all six views set.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;
import obsaro.pc.bralelia.utils.customviews.SquareWidthImageView;

public final class FragmentRateUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText commentEt;

  @NonNull
  public final BraleliaTextView costTv;

  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final BraleliaTextView titleTv;

  @NonNull
  public final SquareWidthImageView userIv;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private FragmentRateUserBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText commentEt, @NonNull BraleliaTextView costTv,
      @NonNull SimpleRatingBar ratingBar, @NonNull MaterialButton submitBtn,
      @NonNull BraleliaTextView titleTv, @NonNull SquareWidthImageView userIv) {
    this.rootView = rootView;
    this.commentEt = commentEt;
    this.costTv = costTv;
    this.ratingBar = ratingBar;
    this.submitBtn = submitBtn;
    this.titleTv = titleTv;
    this.userIv = userIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout parameters. Attaching is done afterwards with addView, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static FragmentRateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rate_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateUserBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. When a lookup returns null and breaks out of the block,
    // id still holds that view's id. Lookups run in field order, so if several views are missing,
    // commentEt is checked and reported first.
    missingId: {
      id = R.id.commentEt;
      AppCompatEditText commentEt = ViewBindings.findChildViewById(rootView, id);
      if (commentEt == null) {
        break missingId;
      }

      id = R.id.costTv;
      BraleliaTextView costTv = ViewBindings.findChildViewById(rootView, id);
      if (costTv == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      SimpleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      BraleliaTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.userIv;
      SquareWidthImageView userIv = ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. A root of another type raises ClassCastException here,
      // not the missing-view exception.
      return new FragmentRateUserBinding((RelativeLayout) rootView, commentEt, costTv, ratingBar,
          submitBtn, titleTv, userIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
