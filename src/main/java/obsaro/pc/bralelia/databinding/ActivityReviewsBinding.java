/*
 * Turns an inflated activity_reviews tree into typed fields. bind looks up swipeContainer, then
 * the roots of the two included layouts, and wraps each of those roots in its own binding. It
 * throws a NullPointerException naming the first id it cannot find.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

/**
 * Binding for activity_reviews: a CoordinatorLayout root with the included tab_layout (id tabs)
 * and a SwipeRefreshLayout (swipeContainer) around the included viewpager layout (id viewpager).
 */
public final class ActivityReviewsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * tabs and viewpager are nested bindings for included layouts, not views.
   */
  @NonNull
  public final TabLayoutBinding tabs;

  @NonNull
  public final ViewpagerBinding viewpager;

  private ActivityReviewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TabLayoutBinding tabs,
      @NonNull ViewpagerBinding viewpager) {
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned; attaching is left to addView.
    View root = inflater.inflate(R.layout.activity_reviews, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewsBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one that was not found.
    int id;
    // A break skips the return and lands on the throw, carrying the id last tried.
    missingId: {
      // The resource id swipe_container maps to the field swipeContainer.
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tabs;
      View tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      // Only the included root is checked here; its own children are left to
      // TabLayoutBinding.bind.
      TabLayoutBinding binding_tabs = TabLayoutBinding.bind(tabs);

      id = R.id.viewpager;
      View viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }
      // The viewpager include is handled the same way, bound by ViewpagerBinding.
      ViewpagerBinding binding_viewpager = ViewpagerBinding.bind(viewpager);

      // A root that is not a CoordinatorLayout throws ClassCastException.
      return new ActivityReviewsBinding((CoordinatorLayout) rootView, swipeContainer, binding_tabs,
          binding_viewpager);
    }
    // When tabs is missing, for example, the message ends with the full resource name of the tabs
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
