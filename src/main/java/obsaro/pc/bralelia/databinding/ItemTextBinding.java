/*
 * Does the same for the item_text layout: its root is a BraleliaTextView, so bind casts the given
 * view once and stores it as both root and text, and callers may use either reference.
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

public final class ItemTextBinding implements ViewBinding {
  @NonNull
  private final BraleliaTextView rootView;

  @NonNull
  public final BraleliaTextView text;

  private ItemTextBinding(@NonNull BraleliaTextView rootView, @NonNull BraleliaTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public BraleliaTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException; the single-argument overload always passes false and avoids this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child is searched, because the root itself is the text view.
    BraleliaTextView text = (BraleliaTextView) rootView;

    return new ItemTextBinding((BraleliaTextView) rootView, text);
  }
}
