/*
 * Inflates or wraps the convert-coins layout and resolves its required child views into final
 * fields in one pass. Both inflate overloads end in bind, which looks up each view by id in a
 * fixed order, stops at the first one it cannot find and throws. A returned binding therefore has
 * every field set. The root must be a ScrollView, and it is stored twice, as rootView and as
 * scrollview.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import obsaro.pc.bralelia.R;

/**
 * Holds typed references to the views of fragment_convert_bralelia_coins. Every field is required,
 * so bind throws rather than leave one null.
 */
public final class FragmentConvertBraleliaCoinsBinding implements ViewBinding {
  /**
   * getRoot returns this, and it is the same object as scrollview, because bind casts the one
   * rootView argument for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView availableCoinsTv;

  @NonNull
  public final TextInputEditText coinsToConvertEt;

  @NonNull
  public final AppCompatTextView coinsToCreditsTv;

  @NonNull
  public final AppCompatTextView coinsTv;

  @NonNull
  public final MaterialButton convertBtn;

  @NonNull
  public final AppCompatTextView equivalentTc;

  @NonNull
  public final AppCompatTextView moreDetailsTv;

  @NonNull
  public final ScrollView scrollview;

  private FragmentConvertBraleliaCoinsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView availableCoinsTv, @NonNull TextInputEditText coinsToConvertEt,
      @NonNull AppCompatTextView coinsToCreditsTv, @NonNull AppCompatTextView coinsTv,
      @NonNull MaterialButton convertBtn, @NonNull AppCompatTextView equivalentTc,
      @NonNull AppCompatTextView moreDetailsTv, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.availableCoinsTv = availableCoinsTv;
    this.coinsToConvertEt = coinsToConvertEt;
    this.coinsToCreditsTv = coinsToCreditsTv;
    this.coinsTv = coinsTv;
    this.convertBtn = convertBtn;
    this.equivalentTc = equivalentTc;
    this.moreDetailsTv = moreDetailsTv;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConvertBraleliaCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is never attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvertBraleliaCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, and parent only supplies the root's
    // layout params. Attaching, when asked for, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_convert_bralelia_coins, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here, before any view
      // is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConvertBraleliaCoinsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the first view that was not found.
    int id;
    // Leaving this block by break skips the return and falls through to the throw. Only a complete
    // set of views returns a binding.
    missingId: {
      id = R.id.availableCoinsTv;
      // Searches beneath rootView for the id and returns null when nothing matches. The check
      // below turns that null into the failure path.
      AppCompatTextView availableCoinsTv = ViewBindings.findChildViewById(rootView, id);
      if (availableCoinsTv == null) {
        break missingId;
      }

      id = R.id.coinsToConvertEt;
      TextInputEditText coinsToConvertEt = ViewBindings.findChildViewById(rootView, id);
      if (coinsToConvertEt == null) {
        break missingId;
      }

      id = R.id.coinsToCreditsTv;
      AppCompatTextView coinsToCreditsTv = ViewBindings.findChildViewById(rootView, id);
      if (coinsToCreditsTv == null) {
        break missingId;
      }

      id = R.id.coinsTv;
      AppCompatTextView coinsTv = ViewBindings.findChildViewById(rootView, id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.convertBtn;
      MaterialButton convertBtn = ViewBindings.findChildViewById(rootView, id);
      if (convertBtn == null) {
        break missingId;
      }

      id = R.id.equivalentTc;
      AppCompatTextView equivalentTc = ViewBindings.findChildViewById(rootView, id);
      if (equivalentTc == null) {
        break missingId;
      }

      id = R.id.moreDetailsTv;
      AppCompatTextView moreDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (moreDetailsTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView, and scrollview
      // ends up being rootView itself.
      ScrollView scrollview = (ScrollView) rootView;

      return new FragmentConvertBraleliaCoinsBinding((ScrollView) rootView, availableCoinsTv,
          coinsToConvertEt, coinsToCreditsTv, coinsTv, convertBtn, equivalentTc, moreDetailsTv,
          scrollview);
    }
    // Example: if availableCoinsTv and coinsToConvertEt are found but coinsToCreditsTv is not, id
    // still holds R.id.coinsToCreditsTv. The message then ends with its full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
