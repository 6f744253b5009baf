/*
 * Binds view_material_drop_down, whose root is itself a TextInputLayout wrapping one
 * TextInputEditText. bind looks up only the edit text, since findChildViewById searches below the
 * root and would not return the root itself. The root then serves both as getRoot's value and as
 * the tilMaterialDropdown field.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import obsaro.pc.bralelia.R;

public final class ViewMaterialDropDownBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText etDropDown;

  @NonNull
  public final TextInputLayout tilMaterialDropdown;

  private ViewMaterialDropDownBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText etDropDown, @NonNull TextInputLayout tilMaterialDropdown) {
    this.rootView = rootView;
    this.etDropDown = etDropDown;
    this.tilMaterialDropdown = tilMaterialDropdown;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaterialDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the caller must supply LayoutParams when it adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMaterialDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the TextInputLayout root, not parent.
    View root = inflater.inflate(R.layout.view_material_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMaterialDropDownBinding bind(@NonNull View rootView) {
    // This is the only lookup, so the missing-view path names R.id.etDropDown directly with no id
    // variable.
    TextInputEditText etDropDown = ViewBindings.findChildViewById(rootView, R.id.etDropDown);
    if (etDropDown == null) {
      String missingId = rootView.getResources().getResourceName(R.id.etDropDown);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a TextInputLayout throws ClassCastException here, after the edit text was
    // found.
    TextInputLayout tilMaterialDropdown = (TextInputLayout) rootView;

    return new ViewMaterialDropDownBinding((TextInputLayout) rootView, etDropDown,
        tilMaterialDropdown);
  }
}
