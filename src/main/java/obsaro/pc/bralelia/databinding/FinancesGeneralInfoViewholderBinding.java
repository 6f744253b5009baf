/*
 * Gives typed access to the card-shaped finances layout. inflate creates
 * R.layout.finances_general_info_viewholder and passes it to bind, which checks each required
 * child by id, in a fixed sequence, before building the binding. Nothing but views is stored, and
 * each field is set once in the private constructor. A binding therefore stays tied to the single
 * hierarchy it was bound to.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

/**
 * Binds R.layout.finances_general_info_viewholder under a MaterialCardView root, 22 views in all.
 * Each of the four rows (addFunds, bankDetails, cashout, convertCoins) has a ConstraintLayout row,
 * an icon, a title and a subtitle. Six more BraleliaTextView fields cover the title and the amounts.
 */
public final class FinancesGeneralInfoViewholderBinding implements ViewBinding {
  /**
   * The card itself; it is private and reached only through getRoot, which narrows the return type
   * to MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView addFundsIv;

  /**
   * Each row container is held next to its icon and texts, so callers can work on the whole row or
   * on any part of it separately.
   */
  @NonNull
  public final ConstraintLayout addFundsRow;

  @NonNull
  public final AppCompatTextView addFundsSubtitleTv;

  @NonNull
  public final AppCompatTextView addFundsTv;

  /**
   * Typed as the custom BraleliaTextView rather than AppCompatTextView, so callers reach whatever
   * that class adds without a cast.
   */
  @NonNull
  public final BraleliaTextView balanceTv;

  @NonNull
  public final AppCompatImageView bankDetailsIv;

  @NonNull
  public final ConstraintLayout bankDetailsRow;

  @NonNull
  public final AppCompatTextView bankDetailsSubtitleTv;

  @NonNull
  public final AppCompatTextView bankDetailsTv;

  @NonNull
  public final BraleliaTextView cashableTv;

  @NonNull
  public final AppCompatImageView cashoutIv;

  @NonNull
  public final ConstraintLayout cashoutRow;

  @NonNull
  public final AppCompatTextView cashoutSubtitleTv;

  @NonNull
  public final AppCompatTextView cashoutTv;

  @NonNull
  public final AppCompatImageView convertCoinsIv;

  @NonNull
  public final ConstraintLayout convertCoinsRow;

  @NonNull
  public final AppCompatTextView convertCoinsSubtitleTv;

  @NonNull
  public final AppCompatTextView convertCoinsTv;

  /**
   * Looked up after convertCoinsTv and before nonCashableTv, so, unlike most of the fields, its
   * lookup is out of alphabetical order.
   */
  @NonNull
  public final BraleliaTextView braleliaCoinsTv;

  @NonNull
  public final BraleliaTextView nonCashableTv;

  @NonNull
  public final BraleliaTextView pendingTv;

  @NonNull
  public final BraleliaTextView titleTv;

  /**
   * Takes the views in the same order that bind finds them. Adding a view to the layout means
   * extending the field, this parameter list, the lookup and the constructor call together.
   */
  private FinancesGeneralInfoViewholderBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView addFundsIv, @NonNull ConstraintLayout addFundsRow,
      @NonNull AppCompatTextView addFundsSubtitleTv, @NonNull AppCompatTextView addFundsTv,
      @NonNull BraleliaTextView balanceTv, @NonNull AppCompatImageView bankDetailsIv,
      @NonNull ConstraintLayout bankDetailsRow, @NonNull AppCompatTextView bankDetailsSubtitleTv,
      @NonNull AppCompatTextView bankDetailsTv, @NonNull BraleliaTextView cashableTv,
      @NonNull AppCompatImageView cashoutIv, @NonNull ConstraintLayout cashoutRow,
      @NonNull AppCompatTextView cashoutSubtitleTv, @NonNull AppCompatTextView cashoutTv,
      @NonNull AppCompatImageView convertCoinsIv, @NonNull ConstraintLayout convertCoinsRow,
      @NonNull AppCompatTextView convertCoinsSubtitleTv, @NonNull AppCompatTextView convertCoinsTv,
      @NonNull BraleliaTextView braleliaCoinsTv, @NonNull BraleliaTextView nonCashableTv,
      @NonNull BraleliaTextView pendingTv, @NonNull BraleliaTextView titleTv) {
    this.rootView = rootView;
    this.addFundsIv = addFundsIv;
    this.addFundsRow = addFundsRow;
    this.addFundsSubtitleTv = addFundsSubtitleTv;
    this.addFundsTv = addFundsTv;
    this.balanceTv = balanceTv;
    this.bankDetailsIv = bankDetailsIv;
    this.bankDetailsRow = bankDetailsRow;
    this.bankDetailsSubtitleTv = bankDetailsSubtitleTv;
    this.bankDetailsTv = bankDetailsTv;
    this.cashableTv = cashableTv;
    this.cashoutIv = cashoutIv;
    this.cashoutRow = cashoutRow;
    this.cashoutSubtitleTv = cashoutSubtitleTv;
    this.cashoutTv = cashoutTv;
    this.convertCoinsIv = convertCoinsIv;
    this.convertCoinsRow = convertCoinsRow;
    this.convertCoinsSubtitleTv = convertCoinsSubtitleTv;
    this.convertCoinsTv = convertCoinsTv;
    this.braleliaCoinsTv = braleliaCoinsTv;
    this.nonCashableTv = nonCashableTv;
    this.pendingTv = pendingTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FinancesGeneralInfoViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so no parent sets the
    // card's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinancesGeneralInfoViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the inflater returns
    // the card itself rather than the parent, and bind then runs on the card.
    View root = inflater.inflate(R.layout.finances_general_info_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinancesGeneralInfoViewholderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was absent.
    int id;
    missingId: {
      // Lookups run top to bottom, and the first absent view ends the search. If addFundsIv and
      // titleTv were both missing, only addFundsIv would be reported.
      id = R.id.addFundsIv;
      AppCompatImageView addFundsIv = ViewBindings.findChildViewById(rootView, id);
      if (addFundsIv == null) {
        break missingId;
      }

      id = R.id.addFundsRow;
      // Row containers are required like every other child, so a layout without one of the rows
      // fails bind at that row's lookup.
      ConstraintLayout addFundsRow = ViewBindings.findChildViewById(rootView, id);
      if (addFundsRow == null) {
        break missingId;
      }

      id = R.id.addFundsSubtitleTv;
      AppCompatTextView addFundsSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addFundsSubtitleTv == null) {
        break missingId;
      }

      id = R.id.addFundsTv;
      AppCompatTextView addFundsTv = ViewBindings.findChildViewById(rootView, id);
      if (addFundsTv == null) {
        break missingId;
      }

      id = R.id.balanceTv;
      // The amount fields are typed BraleliaTextView, so a plain TextView under this id fails the
      // cast here rather than reaching the null check.
      BraleliaTextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.bankDetailsIv;
      AppCompatImageView bankDetailsIv = ViewBindings.findChildViewById(rootView, id);
      if (bankDetailsIv == null) {
        break missingId;
      }

      id = R.id.bankDetailsRow;
      ConstraintLayout bankDetailsRow = ViewBindings.findChildViewById(rootView, id);
      if (bankDetailsRow == null) {
        break missingId;
      }

      id = R.id.bankDetailsSubtitleTv;
      AppCompatTextView bankDetailsSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bankDetailsSubtitleTv == null) {
        break missingId;
      }

      id = R.id.bankDetailsTv;
      AppCompatTextView bankDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (bankDetailsTv == null) {
        break missingId;
      }

      id = R.id.cashableTv;
      BraleliaTextView cashableTv = ViewBindings.findChildViewById(rootView, id);
      if (cashableTv == null) {
        break missingId;
      }

      id = R.id.cashoutIv;
      AppCompatImageView cashoutIv = ViewBindings.findChildViewById(rootView, id);
      if (cashoutIv == null) {
        break missingId;
      }

      id = R.id.cashoutRow;
      ConstraintLayout cashoutRow = ViewBindings.findChildViewById(rootView, id);
      if (cashoutRow == null) {
        break missingId;
      }

      id = R.id.cashoutSubtitleTv;
      AppCompatTextView cashoutSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cashoutSubtitleTv == null) {
        break missingId;
      }

      id = R.id.cashoutTv;
      AppCompatTextView cashoutTv = ViewBindings.findChildViewById(rootView, id);
      if (cashoutTv == null) {
        break missingId;
      }

      id = R.id.convertCoinsIv;
      AppCompatImageView convertCoinsIv = ViewBindings.findChildViewById(rootView, id);
      if (convertCoinsIv == null) {
        break missingId;
      }

      id = R.id.convertCoinsRow;
      ConstraintLayout convertCoinsRow = ViewBindings.findChildViewById(rootView, id);
      if (convertCoinsRow == null) {
        break missingId;
      }

      id = R.id.convertCoinsSubtitleTv;
      AppCompatTextView convertCoinsSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (convertCoinsSubtitleTv == null) {
        break missingId;
      }

      id = R.id.convertCoinsTv;
      AppCompatTextView convertCoinsTv = ViewBindings.findChildViewById(rootView, id);
      if (convertCoinsTv == null) {
        break missingId;
      }

      id = R.id.braleliaCoinsTv;
      BraleliaTextView braleliaCoinsTv = ViewBindings.findChildViewById(rootView, id);
      if (braleliaCoinsTv == null) {
        break missingId;
      }

      id = R.id.nonCashableTv;
      BraleliaTextView nonCashableTv = ViewBindings.findChildViewById(rootView, id);
      if (nonCashableTv == null) {
        break missingId;
      }

      id = R.id.pendingTv;
      BraleliaTextView pendingTv = ViewBindings.findChildViewById(rootView, id);
      if (pendingTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      BraleliaTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView. A root of another class passes every lookup
      // and then throws ClassCastException at this cast.
      return new FinancesGeneralInfoViewholderBinding((MaterialCardView) rootView, addFundsIv,
          addFundsRow, addFundsSubtitleTv, addFundsTv, balanceTv, bankDetailsIv, bankDetailsRow,
          bankDetailsSubtitleTv, bankDetailsTv, cashableTv, cashoutIv, cashoutRow,
          cashoutSubtitleTv, cashoutTv, convertCoinsIv, convertCoinsRow, convertCoinsSubtitleTv,
          convertCoinsTv, braleliaCoinsTv, nonCashableTv, pendingTv, titleTv);
    }
    // getResourceName gives the full form, for example "obsaro.pc.bralelia:id/titleTv", so the
    // message shows package, type and name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with some
    // views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
