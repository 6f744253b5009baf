/*
 * Binds the amount_grid layout, a FrameLayout root with one MaterialButton, so callers reach the
 * button as amountBtn. inflate hands its result to bind, which finds the button by id or throws an
 * exception naming the missing id.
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

import com.google.android.material.button.MaterialButton;

import obsaro.pc.bralelia.R;

public final class AmountGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton amountBtn;

  private AmountGridBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton amountBtn) {
    this.rootView = rootView;
    this.amountBtn = amountBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmountGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind receives the layout's own root
    // and not parent.
    View root = inflater.inflate(R.layout.amount_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountGridBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.amount_btn;
      MaterialButton amountBtn = ViewBindings.findChildViewById(rootView, id);
      if (amountBtn == null) {
        break missingId;
      }

      return new AmountGridBinding((FrameLayout) rootView, amountBtn);
    }
    // getResourceName turns the numeric id into its full resource name for the message. This is
    // reached only when amount_btn is not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
