/*
 * Wraps one inflated fragment_post_broadcast_cost layout as typed references to its twelve
 * required child views, among them a CrystalSeekbar, a checkbox, a recycler and several text
 * views. Either inflate overload inflates the layout detached and passes its root to bind, which
 * resolves the children one id at a time in a fixed order. The first absent id ends the search
 * with a NullPointerException naming that id; only when all twelve are found is an instance built,
 * with the root cast to RelativeLayout.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.google.android.material.button.MaterialButton;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaRecyclerView;

public final class FragmentPostBroadcastCostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox adsEnabled;

  @NonNull
  public final LinearLayout adsHolder;

  @NonNull
  public final AppCompatTextView costBigTxt;

  @NonNull
  public final AppCompatTextView currency;

  /**
   * A RelativeLayout found by id under the root, a separate view from rootView even though both
   * have the same type.
   */
  @NonNull
  public final RelativeLayout frame;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatImageView moreInfoIv;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final BraleliaRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final CrystalSeekbar seekbar;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, which has found every argument before this runs.
   */
  private FragmentPostBroadcastCostBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox adsEnabled, @NonNull LinearLayout adsHolder,
      @NonNull AppCompatTextView costBigTxt, @NonNull AppCompatTextView currency,
      @NonNull RelativeLayout frame, @NonNull AppCompatTextView leftText,
      @NonNull AppCompatImageView moreInfoIv, @NonNull MaterialButton nextBtn,
      @NonNull BraleliaRecyclerView recyclerView, @NonNull AppCompatTextView rightText,
      @NonNull CrystalSeekbar seekbar, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.adsEnabled = adsEnabled;
    this.adsHolder = adsHolder;
    this.costBigTxt = costBigTxt;
    this.currency = currency;
    this.frame = frame;
    this.leftText = leftText;
    this.moreInfoIv = moreInfoIv;
    this.nextBtn = nextBtn;
    this.recyclerView = recyclerView;
    this.rightText = rightText;
    this.seekbar = seekbar;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostBroadcastCostBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostBroadcastCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params on the root while
    // leaving the attach decision to the check below; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_post_broadcast_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout missing any of the twelve ids fails here
    // rather than later at first use of a field.
    return bind(root);
  }

  @NonNull
  public static FragmentPostBroadcastCostBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order here sets which id is reported: with both adsEnabled and seekbar missing, the block
      // exits at adsEnabled and the message names it.
      id = R.id.adsEnabled;
      AppCompatCheckBox adsEnabled = ViewBindings.findChildViewById(rootView, id);
      if (adsEnabled == null) {
        break missingId;
      }

      id = R.id.adsHolder;
      LinearLayout adsHolder = ViewBindings.findChildViewById(rootView, id);
      if (adsHolder == null) {
        break missingId;
      }

      id = R.id.costBigTxt;
      AppCompatTextView costBigTxt = ViewBindings.findChildViewById(rootView, id);
      if (costBigTxt == null) {
        break missingId;
      }

      id = R.id.currency;
      AppCompatTextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.frame;
      RelativeLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.leftText;
      AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.moreInfoIv;
      AppCompatImageView moreInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoIv == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      BraleliaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightText;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.seekbar;
      CrystalSeekbar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after every lookup, so a missing child is reported before a
      // wrong root type would throw ClassCastException.
      return new FragmentPostBroadcastCostBinding((RelativeLayout) rootView, adsEnabled, adsHolder,
          costBigTxt, currency, frame, leftText, moreInfoIv, nextBtn, recyclerView, rightText,
          seekbar, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
