/*
 * Inflates or wraps the item_text_accent layout, whose root is itself a BraleliaTextView, and
 * exposes that one view twice: as the root through getRoot and as the public text field. Both
 * inflate overloads end in bind, which only rejects null and casts, so no child lookup can fail
 * here.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class ItemTextAccentBinding implements ViewBinding {
  @NonNull
  private final BraleliaTextView rootView;

  @NonNull
  public final BraleliaTextView text;

  private ItemTextAccentBinding(@NonNull BraleliaTextView rootView, @NonNull BraleliaTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public BraleliaTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextAccentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextAccentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater give the root the parent's layout params
    // without attaching it; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_text_accent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextAccentBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null despite @NonNull, so null is rejected
    // here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a BraleliaTextView fails here with ClassCastException.
    BraleliaTextView text = (BraleliaTextView) rootView;

    return new ItemTextAccentBinding((BraleliaTextView) rootView, text);
  }
}
