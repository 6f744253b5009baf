/*
 * Binds the fragment_withdrawal_solutions_list layout, whose root is a SwipeRefreshLayout holding
 * a RecyclerView. inflate builds the tree and passes its root to bind. bind casts the root and
 * looks up the recycler view by id. The root fills both rootView and swipeRefreshLayout, so the
 * field and getRoot() return the same object.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

public final class FragmentWithdrawalSolutionsListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Set from the root view itself rather than found by id, so it always equals getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView withdrawSolutionsRecyclerView;

  private FragmentWithdrawalSolutionsListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView withdrawSolutionsRecyclerView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.withdrawSolutionsRecyclerView = withdrawSolutionsRecyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawalSolutionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawalSolutionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the addView call below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_withdrawal_solutions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawalSolutionsListBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a SwipeRefreshLayout throws
    // ClassCastException before missing views are checked.
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Only one child is looked up, so the break can only leave id as
    // R.id.withdrawSolutionsRecyclerView.
    missingId: {
      id = R.id.withdrawSolutionsRecyclerView;
      RecyclerView withdrawSolutionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawSolutionsRecyclerView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as swipeRefreshLayout.
      return new FragmentWithdrawalSolutionsListBinding((SwipeRefreshLayout) rootView,
          swipeRefreshLayout, withdrawSolutionsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
