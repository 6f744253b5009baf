/*
 * Binds fragment_change_phone_number: a ConstraintLayout root with a MaterialButton, a header text
 * view, a TextInputLayout, a TextInputEditText and a Guideline. Both inflate methods end in bind,
 * which resolves the five children by id in a fixed order and throws a NullPointerException naming
 * the first id not found. The root must be a ConstraintLayout or the final cast throws.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import obsaro.pc.bralelia.R;

/**
 * All fields are final and set once by the private constructor, reached only from bind.
 */
public final class FragmentChangePhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final AppCompatTextView headerTextView;

  /**
   * The TextInputLayout container is bound apart from numberEditText, because hint and error
   * display belong to the container while the typed text is read from the edit field.
   */
  @NonNull
  public final TextInputLayout loginPhoneInputLayout;

  @NonNull
  public final TextInputEditText numberEditText;

  /**
   * Found through layout id top_guideline; a Guideline only anchors constraints and draws nothing.
   */
  @NonNull
  public final Guideline topGuideline;

  private FragmentChangePhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonNext, @NonNull AppCompatTextView headerTextView,
      @NonNull TextInputLayout loginPhoneInputLayout, @NonNull TextInputEditText numberEditText,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.headerTextView = headerTextView;
    this.loginPhoneInputLayout = loginPhoneInputLayout;
    this.numberEditText = numberEditText;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params.
   */
  @NonNull
  public static FragmentChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attach set to false, parent only lets the inflater build layout params; addView attaches
   * the root when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is buttonNext, headerTextView, loginPhoneInputLayout, numberEditText,
   * top_guideline, so a layout missing both numberEditText and top_guideline reports
   * numberEditText.
   */
  @NonNull
  public static FragmentChangePhoneNumberBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.buttonNext;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      AppCompatTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.loginPhoneInputLayout;
      TextInputLayout loginPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.numberEditText;
      TextInputEditText numberEditText = ViewBindings.findChildViewById(rootView, id);
      if (numberEditText == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // even when every child was found.
      return new FragmentChangePhoneNumberBinding((ConstraintLayout) rootView, buttonNext,
          headerTextView, loginPhoneInputLayout, numberEditText, topGuideline);
    }
    // id is still the failed lookup, so the message reads e.g.
    // "obsaro.pc.bralelia:id/top_guideline".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
