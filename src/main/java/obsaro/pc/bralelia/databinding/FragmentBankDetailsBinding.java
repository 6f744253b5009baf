/*
 * Gives typed access to the fragment_bank_details layout: eleven TextInputEditText fields, two
 * LinearLayout containers and the ScrollView root. Inflation ends in bind, which looks up the
 * thirteen children by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. The public scrollview field is not looked up; it is the root itself, so it and
 * getRoot return the same object.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import obsaro.pc.bralelia.R;

/**
 * All fields are final and set by the private constructor, so a binding comes only from bind or
 * inflate and its references never change.
 */
public final class FragmentBankDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the scrollview field below refers to this same view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText addressEt;

  /**
   * Bound as a plain container; changing its visibility affects every view inside it at once.
   */
  @NonNull
  public final LinearLayout bankInfo;

  @NonNull
  public final TextInputEditText bicEt;

  @NonNull
  public final TextInputEditText binanceIDET;

  @NonNull
  public final TextInputEditText birthdateEt;

  @NonNull
  public final TextInputEditText cityEt;

  @NonNull
  public final TextInputEditText countryEt;

  @NonNull
  public final TextInputEditText countryOfBirthEt;

  /**
   * Like bankInfo, a LinearLayout container found by id, so the views it holds can be shown or
   * hidden together through it.
   */
  @NonNull
  public final LinearLayout cryptoInfo;

  @NonNull
  public final TextInputEditText firstNameEt;

  @NonNull
  public final TextInputEditText ibanEt;

  @NonNull
  public final TextInputEditText lastNameEt;

  @NonNull
  public final TextInputEditText postalEt;

  /**
   * Filled by bind from the root rather than by an id lookup, so a layout whose root is not a
   * ScrollView fails at the cast and not with the missing-view message.
   */
  @NonNull
  public final ScrollView scrollview;

  /**
   * rootView and scrollview are separate parameters, but bind passes the same object for both.
   */
  private FragmentBankDetailsBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText addressEt, @NonNull LinearLayout bankInfo,
      @NonNull TextInputEditText bicEt, @NonNull TextInputEditText binanceIDET,
      @NonNull TextInputEditText birthdateEt, @NonNull TextInputEditText cityEt,
      @NonNull TextInputEditText countryEt, @NonNull TextInputEditText countryOfBirthEt,
      @NonNull LinearLayout cryptoInfo, @NonNull TextInputEditText firstNameEt,
      @NonNull TextInputEditText ibanEt, @NonNull TextInputEditText lastNameEt,
      @NonNull TextInputEditText postalEt, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.bankInfo = bankInfo;
    this.bicEt = bicEt;
    this.binanceIDET = binanceIDET;
    this.birthdateEt = birthdateEt;
    this.cityEt = cityEt;
    this.countryEt = countryEt;
    this.countryOfBirthEt = countryOfBirthEt;
    this.cryptoInfo = cryptoInfo;
    this.firstNameEt = firstNameEt;
    this.ibanEt = ibanEt;
    this.lastNameEt = lastNameEt;
    this.postalEt = postalEt;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static FragmentBankDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the inflater derive layout params for the root.
   * addView then attaches it only if attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentBankDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bank_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With thirteen lookups, a layout missing both firstNameEt and postalEt reports only
   * firstNameEt, because it is checked earlier in the sequence.
   */
  @NonNull
  public static FragmentBankDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.addressEt;
      TextInputEditText addressEt = ViewBindings.findChildViewById(rootView, id);
      if (addressEt == null) {
        break missingId;
      }

      id = R.id.bankInfo;
      LinearLayout bankInfo = ViewBindings.findChildViewById(rootView, id);
      if (bankInfo == null) {
        break missingId;
      }

      id = R.id.bicEt;
      TextInputEditText bicEt = ViewBindings.findChildViewById(rootView, id);
      if (bicEt == null) {
        break missingId;
      }

      id = R.id.binanceIDET;
      TextInputEditText binanceIDET = ViewBindings.findChildViewById(rootView, id);
      if (binanceIDET == null) {
        break missingId;
      }

      id = R.id.birthdateEt;
      TextInputEditText birthdateEt = ViewBindings.findChildViewById(rootView, id);
      if (birthdateEt == null) {
        break missingId;
      }

      id = R.id.cityEt;
      TextInputEditText cityEt = ViewBindings.findChildViewById(rootView, id);
      if (cityEt == null) {
        break missingId;
      }

      id = R.id.countryEt;
      TextInputEditText countryEt = ViewBindings.findChildViewById(rootView, id);
      if (countryEt == null) {
        break missingId;
      }

      id = R.id.countryOfBirthEt;
      TextInputEditText countryOfBirthEt = ViewBindings.findChildViewById(rootView, id);
      if (countryOfBirthEt == null) {
        break missingId;
      }

      id = R.id.cryptoInfo;
      LinearLayout cryptoInfo = ViewBindings.findChildViewById(rootView, id);
      if (cryptoInfo == null) {
        break missingId;
      }

      id = R.id.firstNameEt;
      TextInputEditText firstNameEt = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.ibanEt;
      TextInputEditText ibanEt = ViewBindings.findChildViewById(rootView, id);
      if (ibanEt == null) {
        break missingId;
      }

      id = R.id.lastNameEt;
      TextInputEditText lastNameEt = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.postalEt;
      TextInputEditText postalEt = ViewBindings.findChildViewById(rootView, id);
      if (postalEt == null) {
        break missingId;
      }

      // This cast and the one in the return both need a ScrollView root; any other root type
      // throws ClassCastException after all lookups have succeeded.
      ScrollView scrollview = (ScrollView) rootView;

      return new FragmentBankDetailsBinding((ScrollView) rootView, addressEt, bankInfo, bicEt,
          binanceIDET, birthdateEt, cityEt, countryEt, countryOfBirthEt, cryptoInfo, firstNameEt,
          ibanEt, lastNameEt, postalEt, scrollview);
    }
    // id still holds the failed lookup, so the message names that view, e.g.
    // "obsaro.pc.bralelia:id/ibanEt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
