/*
 * Wraps the views of the fragment_specify_deposit_amount layout so callers reach them as typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind resolves all fifteen child views by id and passes them, with the root, to the
 * private constructor. A caller holding an already inflated tree can call bind directly. Every
 * field is final and set once, so a binding stays tied to the one tree it was built from; a new
 * tree needs a new binding.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.common.presentation.view.SimpleSpinner;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;
import obsaro.pc.bralelia.utils.customviews.RectangleImageView;

public final class FragmentSpecifyDepositAmountBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given,
   * so it is that same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatEditText amount;

  @NonNull
  public final ProgressBar amountProgress;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final SimpleSpinner currencySpinner;

  @NonNull
  public final MaterialButton depositBtn;

  @NonNull
  public final LinearLayout disclaimerContainer;

  @NonNull
  public final RectangleImageView image;

  @NonNull
  public final ProgressBar itemsProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatCheckBox savePaymentInfo;

  @NonNull
  public final BraleliaTextView subtitle;

  @NonNull
  public final BraleliaTextView textAmount;

  @NonNull
  public final BraleliaTextView textCurrency;

  @NonNull
  public final BraleliaTextView textDeposit;

  @NonNull
  public final BraleliaTextView title;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private FragmentSpecifyDepositAmountBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatEditText amount, @NonNull ProgressBar amountProgress,
      @NonNull MaterialCardView card, @NonNull SimpleSpinner currencySpinner,
      @NonNull MaterialButton depositBtn, @NonNull LinearLayout disclaimerContainer,
      @NonNull RectangleImageView image, @NonNull ProgressBar itemsProgress,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatCheckBox savePaymentInfo,
      @NonNull BraleliaTextView subtitle, @NonNull BraleliaTextView textAmount,
      @NonNull BraleliaTextView textCurrency, @NonNull BraleliaTextView textDeposit,
      @NonNull BraleliaTextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountProgress = amountProgress;
    this.card = card;
    this.currencySpinner = currencySpinner;
    this.depositBtn = depositBtn;
    this.disclaimerContainer = disclaimerContainer;
    this.image = image;
    this.itemsProgress = itemsProgress;
    this.recyclerView = recyclerView;
    this.savePaymentInfo = savePaymentInfo;
    this.subtitle = subtitle;
    this.textAmount = textAmount;
    this.textCurrency = textCurrency;
    this.textDeposit = textDeposit;
    this.title = title;
  }

  /**
   * Returns the view inflate produced or the one passed to bind, typed as ScrollView because bind
   * casts to that type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentSpecifyDepositAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the method calls addView on it.
   */
  @NonNull
  public static FragmentSpecifyDepositAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout parameters and the
    // returned view is the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_specify_deposit_amount, parent, false);
    // Adding the root here, before bind runs, makes the returned binding's root the same view that
    // now sits inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and throws on the first one absent, so a partly
   * filled binding is never returned.
   */
  @NonNull
  public static FragmentSpecifyDepositAmountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // break missingId leaves this block with id still holding the id just tried. For example, if
    // currency_spinner is absent, the lookups for amount, amountProgress and card succeed, id is
    // set to R.id.currency_spinner, that lookup returns null, and control jumps past the block.
    missingId: {
      id = R.id.amount;
      AppCompatEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountProgress;
      ProgressBar amountProgress = ViewBindings.findChildViewById(rootView, id);
      if (amountProgress == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.currency_spinner;
      SimpleSpinner currencySpinner = ViewBindings.findChildViewById(rootView, id);
      if (currencySpinner == null) {
        break missingId;
      }

      id = R.id.deposit_btn;
      MaterialButton depositBtn = ViewBindings.findChildViewById(rootView, id);
      if (depositBtn == null) {
        break missingId;
      }

      id = R.id.disclaimerContainer;
      LinearLayout disclaimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerContainer == null) {
        break missingId;
      }

      id = R.id.image;
      RectangleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.itemsProgress;
      ProgressBar itemsProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemsProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_payment_info;
      AppCompatCheckBox savePaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (savePaymentInfo == null) {
        break missingId;
      }

      id = R.id.subtitle;
      BraleliaTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_amount;
      BraleliaTextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_currency;
      BraleliaTextView textCurrency = ViewBindings.findChildViewById(rootView, id);
      if (textCurrency == null) {
        break missingId;
      }

      id = R.id.text_deposit;
      BraleliaTextView textDeposit = ViewBindings.findChildViewById(rootView, id);
      if (textDeposit == null) {
        break missingId;
      }

      id = R.id.title;
      BraleliaTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new FragmentSpecifyDepositAmountBinding((ScrollView) rootView, amount, amountProgress,
          card, currencySpinner, depositBtn, disclaimerContainer, image, itemsProgress, recyclerView,
          savePaymentInfo, subtitle, textAmount, textCurrency, textDeposit, title);
    }
    // getResourceName turns the numeric id into its package:type/name string, so in the example
    // above the message would name the currency_spinner id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so code catching that type also catches a layout that
    // lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
