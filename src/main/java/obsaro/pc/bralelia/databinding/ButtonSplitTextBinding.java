/*
 * Has the same structure as the shaped text binding but for the button_split_text layout: a
 * FrameLayout root with one text view. It is reached through inflate or bind, and bind throws if
 * textTv cannot be found.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class ButtonSplitTextBinding implements ViewBinding {
  /**
   * Returned by getRoot; the underscore keeps the name from clashing with the public rootView
   * field.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BraleliaTextView textTv;

  /**
   * bind passes the same object for both root parameters, and the constructor stores them as
   * given.
   */
  private ButtonSplitTextBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout rootView,
      @NonNull BraleliaTextView textTv) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ButtonSplitTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonSplitTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_split_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonSplitTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.textTv;
      BraleliaTextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both the private root and the public rootView field
      // with the one FrameLayout.
      return new ButtonSplitTextBinding(rootLayout, rootLayout, textTv);
    }
    // textTv is the only lookup here, so the message always names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
