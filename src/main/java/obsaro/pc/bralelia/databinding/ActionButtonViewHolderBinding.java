/*
 * Wraps the action button layout, whose root view is itself a RecyclerView, in a typed holder.
 * Both inflate overloads end in bind, which checks for null and casts the root.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import obsaro.pc.bralelia.R;

public final class ActionButtonViewHolderBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same RecyclerView object as rootView, because the layout's root is the grid
   * itself.
   */
  @NonNull
  public final RecyclerView buttonGridView;

  private ActionButtonViewHolderBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView buttonGridView) {
    this.rootView = rootView;
    this.buttonGridView = buttonGridView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionButtonViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot returns the layout's own root instead of parent, while parent
    // still supplies layout params. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.action_button_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionButtonViewHolderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails here with ClassCastException, because bind does no
    // id lookup.
    RecyclerView buttonGridView = (RecyclerView) rootView;

    return new ActionButtonViewHolderBinding((RecyclerView) rootView, buttonGridView);
  }
}
