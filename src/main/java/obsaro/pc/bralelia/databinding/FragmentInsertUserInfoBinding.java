/*
 * Binds the fragment_insert_user_info profile form: name, email, braleliaId and about text fields,
 * each paired with its TextInputLayout, a gender drop-down, a profile photo, a next button and a
 * terms text. inflate creates the view tree from the layout and passes the root to bind, and bind
 * may also wrap a root inflated elsewhere. bind resolves all thirteen child views in one pass
 * before the private constructor stores them, so a caller either gets a holder whose fields are
 * all set or an exception naming the first ID that was not found. Nothing is looked up again after
 * that.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class FragmentInsertUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText aboutEditText;

  @NonNull
  public final TextInputLayout aboutInputLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText braleliaIdEditText;

  @NonNull
  public final TextInputLayout braleliaIdInputLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView genderEditText;

  @NonNull
  public final TextInputLayout genderInputLayout;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final AppCompatImageView profilePhoto;

  @NonNull
  public final BraleliaTextView termsAndConditionsTv;

  /**
   * Private, so the only way to get an instance is through bind, which has found every view first.
   */
  private FragmentInsertUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText aboutEditText, @NonNull TextInputLayout aboutInputLayout,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText braleliaIdEditText, @NonNull TextInputLayout braleliaIdInputLayout,
      @NonNull AppCompatAutoCompleteTextView genderEditText,
      @NonNull TextInputLayout genderInputLayout, @NonNull TextInputEditText nameEditText,
      @NonNull TextInputLayout nameInputLayout, @NonNull MaterialButton nextBtn,
      @NonNull AppCompatImageView profilePhoto, @NonNull BraleliaTextView termsAndConditionsTv) {
    this.rootView = rootView;
    this.aboutEditText = aboutEditText;
    this.aboutInputLayout = aboutInputLayout;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.braleliaIdEditText = braleliaIdEditText;
    this.braleliaIdInputLayout = braleliaIdInputLayout;
    this.genderEditText = genderEditText;
    this.genderInputLayout = genderInputLayout;
    this.nameEditText = nameEditText;
    this.nameInputLayout = nameInputLayout;
    this.nextBtn = nextBtn;
    this.profilePhoto = profilePhoto;
    this.termsAndConditionsTv = termsAndConditionsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsertUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent; the caller must
    // attach it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsertUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done separately, so bind always receives the layout's own
    // root. With attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_insert_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsertUserInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each step stores its ID in id before the lookup, and a break leaves the block with that ID
    // still in place. Lookups follow this order, so with both emailInputLayout and profilePhoto
    // missing, the message names emailInputLayout, the earlier one.
    missingId: {
      id = R.id.aboutEditText;
      TextInputEditText aboutEditText = ViewBindings.findChildViewById(rootView, id);
      if (aboutEditText == null) {
        break missingId;
      }

      id = R.id.aboutInputLayout;
      TextInputLayout aboutInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutInputLayout == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.braleliaIdEditText;
      TextInputEditText braleliaIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (braleliaIdEditText == null) {
        break missingId;
      }

      id = R.id.braleliaIdInputLayout;
      TextInputLayout braleliaIdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (braleliaIdInputLayout == null) {
        break missingId;
      }

      id = R.id.genderEditText;
      // findChildViewById is generic, so the declared type here decides the cast: a genderEditText
      // of some other view class would raise a ClassCastException instead of the missing-view
      // exception.
      AppCompatAutoCompleteTextView genderEditText = ViewBindings.findChildViewById(rootView, id);
      if (genderEditText == null) {
        break missingId;
      }

      id = R.id.genderInputLayout;
      TextInputLayout genderInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderInputLayout == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.profilePhoto;
      AppCompatImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsTv;
      BraleliaTextView termsAndConditionsTv = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTv == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root is cast, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentInsertUserInfoBinding((ConstraintLayout) rootView, aboutEditText,
          aboutInputLayout, emailEditText, emailInputLayout, braleliaIdEditText, braleliaIdInputLayout,
          genderEditText, genderInputLayout, nameEditText, nameInputLayout, nextBtn, profilePhoto,
          termsAndConditionsTv);
    }
    // Reached only through a break; getResourceName turns the integer ID into its
    // package:type/name form, so the message shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
