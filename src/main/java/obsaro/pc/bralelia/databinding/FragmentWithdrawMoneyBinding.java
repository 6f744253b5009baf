/*
 * Binds the views of the fragment_withdraw_money layout to typed fields: a card, a button, a
 * third-party seek bar and four text views. inflate builds the tree and passes its root to bind,
 * which looks up each child by id and hands them to the private constructor. The root itself also
 * fills the container field, so container and getRoot() return the same object. bind relies on the
 * given root being a RelativeLayout.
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

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class FragmentWithdrawMoneyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

  /**
   * Not looked up by id; bind assigns the root view here, so it is the same RelativeLayout that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final BraleliaTextView maxValue;

  @NonNull
  public final BraleliaTextView minValue;

  @NonNull
  public final BraleliaTextView pickedValue;

  @NonNull
  public final BraleliaTextView text;

  @NonNull
  public final MaterialButton withdrawBtn;

  @NonNull
  public final CrystalSeekbar withdrawalSeekbar;

  private FragmentWithdrawMoneyBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView card, @NonNull RelativeLayout container,
      @NonNull BraleliaTextView maxValue, @NonNull BraleliaTextView minValue,
      @NonNull BraleliaTextView pickedValue, @NonNull BraleliaTextView text,
      @NonNull MaterialButton withdrawBtn, @NonNull CrystalSeekbar withdrawalSeekbar) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.pickedValue = pickedValue;
    this.text = text;
    this.withdrawBtn = withdrawBtn;
    this.withdrawalSeekbar = withdrawalSeekbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout parameters; the addView call below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_withdraw_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawMoneyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Checks run card, max_value, min_value, picked_value, text, withdrawBtn, withdrawal_seekbar.
    // The break leaves id set to whichever lookup returned null first.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Taken from the root instead of from a lookup, so no missing-view check applies to it. The
      // cast runs only after card is found, so a root of another type throws ClassCastException
      // here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.max_value;
      BraleliaTextView maxValue = ViewBindings.findChildViewById(rootView, id);
      if (maxValue == null) {
        break missingId;
      }

      id = R.id.min_value;
      BraleliaTextView minValue = ViewBindings.findChildViewById(rootView, id);
      if (minValue == null) {
        break missingId;
      }

      id = R.id.picked_value;
      BraleliaTextView pickedValue = ViewBindings.findChildViewById(rootView, id);
      if (pickedValue == null) {
        break missingId;
      }

      id = R.id.text;
      BraleliaTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.withdrawBtn;
      MaterialButton withdrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (withdrawBtn == null) {
        break missingId;
      }

      id = R.id.withdrawal_seekbar;
      CrystalSeekbar withdrawalSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalSeekbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is passed twice, once as the root
      // and once as container.
      return new FragmentWithdrawMoneyBinding((RelativeLayout) rootView, card, container, maxValue,
          minValue, pickedValue, text, withdrawBtn, withdrawalSeekbar);
    }
    // Resolves the id of the first missing view to its resource name for the exception message; if
    // min_value is the one absent, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
