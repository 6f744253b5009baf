/*
 * Resolves the finances-logs layout's views into final fields: the app bar, the toolbar, the chip
 * group, the all-time chip, the refresh layout and the list. inflate produces a tree that the
 * inflater does not attach, adds it to parent by hand when asked, and passes it to bind. bind
 * checks six ids in a set order. It either builds the binding or throws, naming the first id it
 * could not find.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaRecyclerView;

/**
 * Typed view references for fragment_finances_logs, rooted at a CoordinatorLayout. Covers the app
 * bar, the chip filters, the SwipeRefreshLayout and the BraleliaRecyclerView.
 */
public final class FragmentFinancesLogsBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the given root view to CoordinatorLayout to fill it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Chip chipAllTime;

  @NonNull
  public final ChipGroup chips;

  @NonNull
  public final BraleliaRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFinancesLogsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Chip chipAllTime, @NonNull ChipGroup chips,
      @NonNull BraleliaRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chipAllTime = chipAllTime;
    this.chips = chips;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinancesLogsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinancesLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_finances_logs, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinancesLogsBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block gives all the checks one shared error exit. Each failed check breaks out,
    // and the code after the block throws.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chipAllTime;
      // The search reaches nested views, not only the direct children of the root, so a chip
      // inside a group is still found.
      Chip chipAllTime = ViewBindings.findChildViewById(rootView, id);
      if (chipAllTime == null) {
        break missingId;
      }

      id = R.id.chips;
      ChipGroup chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      BraleliaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A root that is not a CoordinatorLayout fails
      // the cast with ClassCastException.
      return new FragmentFinancesLogsBinding((CoordinatorLayout) rootView, appBar, chipAllTime,
          chips, recyclerView, swipeRefreshLayout, toolbar);
    }
    // Example: if appBar, chipAllTime and chips resolve but recyclerView does not, id is
    // R.id.recyclerView. The message then ends with its package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
