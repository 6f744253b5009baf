/*
 * Holds typed references to the views of the basic_info_update_fragment layout: a profile photo
 * plus eight pairs of text-input layouts and their edit fields, one of which is an auto-complete
 * field. Callers either inflate the layout through one of the two inflate methods or pass an
 * existing root to bind, and both paths end in bind. bind looks up every required view by ID and
 * hands them all to the private constructor. A binding is produced only when every view is found;
 * otherwise bind throws, naming the first ID that failed in lookup order.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import obsaro.pc.bralelia.R;

/**
 * Instances come only from bind, because the constructor is private, so every field holds a view
 * that was actually found in the layout.
 */
public final class BasicInfoUpdateFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot with its concrete
   * ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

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

  /**
   * Unlike the other edit fields this one is an auto-complete text view, so it can be given an
   * adapter of choices; its name does not reflect that type.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView genderEditText;

  @NonNull
  public final TextInputLayout genderInputLayout;

  @NonNull
  public final TextInputEditText languageEditText;

  @NonNull
  public final TextInputLayout languageInputLayout;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText professionEditText;

  @NonNull
  public final TextInputLayout professionInputLayout;

  @NonNull
  public final AppCompatImageView profilePhoto;

  @NonNull
  public final TextInputEditText specialtyEditText;

  @NonNull
  public final TextInputLayout specialtyInputLayout;

  /**
   * Only stores references, with no lookup or null check of its own; it relies on bind having
   * already checked all seventeen views.
   */
  private BasicInfoUpdateFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText aboutEditText, @NonNull TextInputLayout aboutInputLayout,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText braleliaIdEditText, @NonNull TextInputLayout braleliaIdInputLayout,
      @NonNull AppCompatAutoCompleteTextView genderEditText,
      @NonNull TextInputLayout genderInputLayout, @NonNull TextInputEditText languageEditText,
      @NonNull TextInputLayout languageInputLayout, @NonNull TextInputEditText nameEditText,
      @NonNull TextInputLayout nameInputLayout, @NonNull TextInputEditText professionEditText,
      @NonNull TextInputLayout professionInputLayout, @NonNull AppCompatImageView profilePhoto,
      @NonNull TextInputEditText specialtyEditText, @NonNull TextInputLayout specialtyInputLayout) {
    this.rootView = rootView;
    this.aboutEditText = aboutEditText;
    this.aboutInputLayout = aboutInputLayout;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.braleliaIdEditText = braleliaIdEditText;
    this.braleliaIdInputLayout = braleliaIdInputLayout;
    this.genderEditText = genderEditText;
    this.genderInputLayout = genderInputLayout;
    this.languageEditText = languageEditText;
    this.languageInputLayout = languageInputLayout;
    this.nameEditText = nameEditText;
    this.nameInputLayout = nameInputLayout;
    this.professionEditText = professionEditText;
    this.professionInputLayout = professionInputLayout;
    this.profilePhoto = profilePhoto;
    this.specialtyEditText = specialtyEditText;
    this.specialtyInputLayout = specialtyInputLayout;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers can use scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without parent layout params and is not attached, so the
   * caller must place it in a hierarchy itself.
   */
  @NonNull
  public static BasicInfoUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicInfoUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the new root, and bind needs the layout's own root; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.basic_info_update_fragment, parent, false);
    // Attachment is done by hand afterwards; parent must be non-null when attachToParent is true,
    // or addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicInfoUpdateFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below, with id still holding
    // the ID that failed, so one throw serves every check.
    missingId: {
      // id is set before each lookup so the value left in it on a break identifies the missing
      // view; with both aboutEditText and nameEditText absent, the message names aboutEditText,
      // the one checked first.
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
      AppCompatAutoCompleteTextView genderEditText = ViewBindings.findChildViewById(rootView, id);
      if (genderEditText == null) {
        break missingId;
      }

      id = R.id.genderInputLayout;
      TextInputLayout genderInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderInputLayout == null) {
        break missingId;
      }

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

      id = R.id.profilePhoto;
      AppCompatImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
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

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // bind is given a root that is not a ScrollView.
      return new BasicInfoUpdateFragmentBinding((ScrollView) rootView, aboutEditText,
          aboutInputLayout, emailEditText, emailInputLayout, braleliaIdEditText, braleliaIdInputLayout,
          genderEditText, genderInputLayout, languageEditText, languageInputLayout, nameEditText,
          nameInputLayout, professionEditText, professionInputLayout, profilePhoto, specialtyEditText,
          specialtyInputLayout);
    }
    // Turns the numeric ID into its full resource name (package:type/entry) so the message is
    // readable; getResourceName itself throws if the resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required view; the type is NullPointerException even though
    // nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
