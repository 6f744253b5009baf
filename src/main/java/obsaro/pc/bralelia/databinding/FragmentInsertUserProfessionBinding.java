/*
 * Binds the fragment_insert_user_profession layout: language, profession and specialty text
 * fields, each with its TextInputLayout, plus a next button and a terms text. Callers get an
 * instance from inflate, which builds the views from the layout, or from bind on a root they
 * already have. bind finds all eight child views, in a fixed order, before the private constructor
 * stores them, so every public field is set and final. A missing ID stops the lookup at once and
 * surfaces as a NullPointerException carrying that view's resource name.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class FragmentInsertUserProfessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText languageEditText;

  @NonNull
  public final TextInputLayout languageInputLayout;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final TextInputEditText professionEditText;

  @NonNull
  public final TextInputLayout professionInputLayout;

  @NonNull
  public final TextInputEditText specialtyEditText;

  @NonNull
  public final TextInputLayout specialtyInputLayout;

  @NonNull
  public final BraleliaTextView termsAndConditionsTv;

  /**
   * Private, so a holder can only be built through bind after all eight views were found.
   */
  private FragmentInsertUserProfessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText languageEditText, @NonNull TextInputLayout languageInputLayout,
      @NonNull MaterialButton nextBtn, @NonNull TextInputEditText professionEditText,
      @NonNull TextInputLayout professionInputLayout, @NonNull TextInputEditText specialtyEditText,
      @NonNull TextInputLayout specialtyInputLayout, @NonNull BraleliaTextView termsAndConditionsTv) {
    this.rootView = rootView;
    this.languageEditText = languageEditText;
    this.languageInputLayout = languageInputLayout;
    this.nextBtn = nextBtn;
    this.professionEditText = professionEditText;
    this.professionInputLayout = professionInputLayout;
    this.specialtyEditText = specialtyEditText;
    this.specialtyInputLayout = specialtyInputLayout;
    this.termsAndConditionsTv = termsAndConditionsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsertUserProfessionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container; the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsertUserProfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflate call and done by hand, so the value handed to bind is
    // always the inflated root and not the parent. With attachToParent true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_insert_user_profession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsertUserProfessionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The lookups run in this order and the first missing view ends the block, so only that one is
    // reported: if nextBtn and specialtyEditText are both absent, the message names nextBtn.
    missingId: {
      id = R.id.languageEditText;
      TextInputEditText languageEditText = ViewBindings.findChildViewById(rootView, id);
      if (languageEditText == null) {
        break missingId;
      }

      id = R.id.languageInputLayout;
      TextInputLayout languageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageInputLayout == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.professionEditText;
      TextInputEditText professionEditText = ViewBindings.findChildViewById(rootView, id);
      if (professionEditText == null) {
        break missingId;
      }

      id = R.id.professionInputLayout;
      TextInputLayout professionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (professionInputLayout == null) {
        break missingId;
      }

      id = R.id.specialtyEditText;
      TextInputEditText specialtyEditText = ViewBindings.findChildViewById(rootView, id);
      if (specialtyEditText == null) {
        break missingId;
      }

      id = R.id.specialtyInputLayout;
      TextInputLayout specialtyInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialtyInputLayout == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsTv;
      BraleliaTextView termsAndConditionsTv = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast means a root that is not a
      // ConstraintLayout ends in a ClassCastException.
      return new FragmentInsertUserProfessionBinding((ConstraintLayout) rootView, languageEditText,
          languageInputLayout, nextBtn, professionEditText, professionInputLayout, specialtyEditText,
          specialtyInputLayout, termsAndConditionsTv);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of the ID
    // held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
