/*
 * Holds a typed reference for the activity_withdrawal_solutions layout, whose CoordinatorLayout
 * root exposes a single required FloatingActionButton. inflate builds the layout and calls bind.
 * bind finds the button by id fab and returns a new binding, or throws a NullPointerException
 * naming fab when it is absent.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import obsaro.pc.bralelia.R;

public final class ActivityWithdrawalSolutionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  private ActivityWithdrawalSolutionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.fab = fab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalSolutionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalSolutionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates without attaching and calls addView only when asked, so attachToRoot true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_withdrawal_solutions, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalSolutionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The root is cast only here, after the button lookup, so a root that is not a
      // CoordinatorLayout throws ClassCastException at this point.
      return new ActivityWithdrawalSolutionsBinding((CoordinatorLayout) rootView, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
