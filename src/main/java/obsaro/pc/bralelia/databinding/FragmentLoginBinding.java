/*
 * Binds the login screen layout to typed view references, so callers can reach its buttons, text
 * fields, list and guidelines without repeated lookups. Both inflate overloads end in bind, which
 * finds every required child by id in a fixed order and then passes them to the private
 * constructor. Callers keep the returned object and read its final fields. The root must be a
 * ConstraintLayout and every listed id must exist below it, or bind throws before any binding is
 * built.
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
import obsaro.pc.bralelia.utils.customviews.BraleliaRecyclerView;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * This field is private and reached only through getRoot, which returns it as a ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final BraleliaRecyclerView expertSuggestionRecycler;

  @NonNull
  public final AppCompatTextView headerTextView;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final TextInputLayout loginNameInputLayout;

  @NonNull
  public final TextInputLayout loginPhoneInputLayout;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputEditText numberEditText;

  @NonNull
  public final Guideline topGuideline;

  /**
   * The constructor is private so that every instance comes through bind, which has already
   * checked that none of these views is null.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonNext,
      @NonNull BraleliaRecyclerView expertSuggestionRecycler,
      @NonNull AppCompatTextView headerTextView, @NonNull Guideline horizontalGuideline,
      @NonNull TextInputLayout loginNameInputLayout,
      @NonNull TextInputLayout loginPhoneInputLayout, @NonNull TextInputEditText nameEditText,
      @NonNull TextInputEditText numberEditText, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonNext = buttonNext;
    this.expertSuggestionRecycler = expertSuggestionRecycler;
    this.headerTextView = headerTextView;
    this.horizontalGuideline = horizontalGuideline;
    this.loginNameInputLayout = loginNameInputLayout;
    this.loginPhoneInputLayout = loginPhoneInputLayout;
    this.nameEditText = nameEditText;
    this.numberEditText = numberEditText;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent, so the root gets no layout parameters from a container
   * and stays unattached. The caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but passing parent still lets it build layout
    // parameters that match that container. Attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching, so when a lookup returns null the break
    // leaves id naming exactly the view that was absent. Checks stop at the first absent view. For
    // example, if buttonCancel is found but buttonNext is not, the exception names the buttonNext
    // resource, and the later ids are never looked up.
    missingId: {
      id = R.id.buttonCancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.expertSuggestionRecycler;
      BraleliaRecyclerView expertSuggestionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (expertSuggestionRecycler == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      AppCompatTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.loginNameInputLayout;
      TextInputLayout loginNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginNameInputLayout == null) {
        break missingId;
      }

      id = R.id.loginPhoneInputLayout;
      TextInputLayout loginPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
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

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when every child was found.
      return new FragmentLoginBinding((ConstraintLayout) rootView, buttonCancel, buttonNext,
          expertSuggestionRecycler, headerTextView, horizontalGuideline, loginNameInputLayout,
          loginPhoneInputLayout, nameEditText, numberEditText, topGuideline);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is readable
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
