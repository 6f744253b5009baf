/*
 * Binds the verify_phone_number_fragment layout: a ConstraintLayout with an image, a number title
 * and number text, a code input inside its TextInputLayout, a countdown view, a guideline, and
 * three buttons for call me, resend and verify. inflate turns the layout resource into a view tree
 * and passes its root to bind. bind checks the ten children by id in field order and returns a
 * binding that holds each of them as a public final field. The first child not found stops the
 * lookups and raises a NullPointerException carrying that child's resource name.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextInput;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class VerifyPhoneNumberFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final MaterialButton callMeButton;

  @NonNull
  public final BraleliaTextInput codeTextInput;

  @NonNull
  public final TextInputLayout codeTextInputLayout;

  @NonNull
  public final CountdownView countdownView;

  /**
   * Bound from the id horizontal_guideline. bind requires it like every other child, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final MaterialButton resendCodeButton;

  @NonNull
  public final BraleliaTextView verificationNumberTextView;

  @NonNull
  public final BraleliaTextView verificationNumberTitleView;

  @NonNull
  public final MaterialButton verifyCodeButton;

  private VerifyPhoneNumberFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull MaterialButton callMeButton,
      @NonNull BraleliaTextInput codeTextInput, @NonNull TextInputLayout codeTextInputLayout,
      @NonNull CountdownView countdownView, @NonNull Guideline horizontalGuideline,
      @NonNull MaterialButton resendCodeButton,
      @NonNull BraleliaTextView verificationNumberTextView,
      @NonNull BraleliaTextView verificationNumberTitleView,
      @NonNull MaterialButton verifyCodeButton) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.callMeButton = callMeButton;
    this.codeTextInput = codeTextInput;
    this.codeTextInputLayout = codeTextInputLayout;
    this.countdownView = countdownView;
    this.horizontalGuideline = horizontalGuideline;
    this.resendCodeButton = resendCodeButton;
    this.verificationNumberTextView = verificationNumberTextView;
    this.verificationNumberTitleView = verificationNumberTitleView;
    this.verifyCodeButton = verifyCodeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no parent LayoutParams until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because inflating with attach set to true would return parent
    // instead of the layout root that bind must search.
    View root = inflater.inflate(R.layout.verify_phone_number_fragment, parent, false);
    if (attachToParent) {
      // Runs only when asked, and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyPhoneNumberFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.appCompatImageView;
      // findChildViewById is generic and infers its type from the assignment. A view with this id
      // but of another class therefore throws ClassCastException here rather than yielding null.
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.callMeButton;
      MaterialButton callMeButton = ViewBindings.findChildViewById(rootView, id);
      if (callMeButton == null) {
        break missingId;
      }

      id = R.id.codeTextInput;
      BraleliaTextInput codeTextInput = ViewBindings.findChildViewById(rootView, id);
      if (codeTextInput == null) {
        break missingId;
      }

      id = R.id.codeTextInputLayout;
      TextInputLayout codeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeTextInputLayout == null) {
        break missingId;
      }

      id = R.id.countdownView;
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline;
      // The layout id uses an underscore; the field name is its camel-case form.
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.resendCodeButton;
      MaterialButton resendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
        break missingId;
      }

      id = R.id.verificationNumberTextView;
      BraleliaTextView verificationNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (verificationNumberTextView == null) {
        break missingId;
      }

      id = R.id.verificationNumberTitleView;
      BraleliaTextView verificationNumberTitleView = ViewBindings.findChildViewById(rootView, id);
      if (verificationNumberTitleView == null) {
        break missingId;
      }

      id = R.id.verifyCodeButton;
      MaterialButton verifyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeButton == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed. A root of another type then throws
      // ClassCastException instead of the missing-view NullPointerException.
      return new VerifyPhoneNumberFragmentBinding((ConstraintLayout) rootView, appCompatImageView,
          callMeButton, codeTextInput, codeTextInputLayout, countdownView, horizontalGuideline,
          resendCodeButton, verificationNumberTextView, verificationNumberTitleView,
          verifyCodeButton);
    }
    // For example, if countdownView were removed, the first four lookups pass, id holds
    // R.id.countdownView at the break, and the message names that id. The six views after it are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
