package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

/**
 * Binding for drop_down_item_text, whose root is itself the BraleliaTextView. getRoot() and text are
 * the same object.
 */
public final class DropDownItemTextBinding implements ViewBinding {
  @NonNull
  private final BraleliaTextView rootView;

  @NonNull
  public final BraleliaTextView text;

  private DropDownItemTextBinding(@NonNull BraleliaTextView rootView, @NonNull BraleliaTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public BraleliaTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropDownItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropDownItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drop_down_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropDownItemTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text is the root cast, not a child lookup, so no missing-id failure can occur here. A root
    // that is not a BraleliaTextView throws ClassCastException.
    BraleliaTextView text = (BraleliaTextView) rootView;

    return new DropDownItemTextBinding((BraleliaTextView) rootView, text);
  }
}
