/*
 * Turns the app_language_grid layout into a typed holder whose public fields give direct access to
 * the image and the two language-name text views. inflate creates the view tree and always ends in
 * bind. bind can also be called on a view inflated elsewhere. The lookup order is image, original
 * name, translated name, and the first absent view decides the exception message.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

/**
 * Binds app_language_grid: a RelativeLayout root with an image and two BraleliaTextViews, one for
 * the original language name and one for the translated name. All three are required.
 */
public final class AppLanguageGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final BraleliaTextView languageNameOriginal;

  @NonNull
  public final BraleliaTextView languageNameTranslated;

  private AppLanguageGridBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView image, @NonNull BraleliaTextView languageNameOriginal,
      @NonNull BraleliaTextView languageNameTranslated) {
    this.rootView = rootView;
    this.image = image;
    this.languageNameOriginal = languageNameOriginal;
    this.languageNameTranslated = languageNameTranslated;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLanguageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLanguageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while attachToParent false
    // keeps the return value the inflated root. When the caller asks to attach, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.app_language_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLanguageGridBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.language_name_original;
      BraleliaTextView languageNameOriginal = ViewBindings.findChildViewById(rootView, id);
      if (languageNameOriginal == null) {
        break missingId;
      }

      id = R.id.language_name_translated;
      BraleliaTextView languageNameTranslated = ViewBindings.findChildViewById(rootView, id);
      if (languageNameTranslated == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three children are found, and throws
      // ClassCastException if the root has another type.
      return new AppLanguageGridBinding((RelativeLayout) rootView, image, languageNameOriginal,
          languageNameTranslated);
    }
    // If only language_name_translated is absent, id still holds that id from its assignment
    // before the lookup, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
