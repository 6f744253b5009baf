/*
 * Binds the button_shaped_text layout: a FrameLayout root and a single text view inside it.
 * inflate builds the tree and passes it to bind, which casts the root and looks up textTv,
 * throwing if that id is absent.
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

public final class ButtonShapedTextBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the trailing underscore keeps it apart from the public
   * rootView field below.
   */
  @NonNull
  private final FrameLayout rootView_;

  /**
   * bind passes the same FrameLayout for both fields, so this public field and getRoot always give
   * back one object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BraleliaTextView textTv;

  private ButtonShapedTextBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout rootView,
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
  public static ButtonShapedTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonShapedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_shaped_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonShapedTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException even when textTv is present.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.textTv;
      BraleliaTextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      return new ButtonShapedTextBinding(rootLayout, rootLayout, textTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
