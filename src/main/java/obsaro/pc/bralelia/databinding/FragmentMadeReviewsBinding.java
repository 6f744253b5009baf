/*
 * Binds the made-reviews layout, whose root is a CoordinatorLayout, to a nested binding for the
 * circular progress view and to its RecyclerView. Inflation goes through bind, which looks up both
 * children in order. If either is absent, it throws and names the first missing id.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

public final class FragmentMadeReviewsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field holds a nested binding rather than a plain view, so the progress view's own
   * children are reached through it.
   */
  @NonNull
  public final CircularProgressBinding circularProgress;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMadeReviewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircularProgressBinding circularProgress, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMadeReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMadeReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout parameters for that container.
    // A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_made_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMadeReviewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.circular_progress;
      View circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }
      // The nested binding is built from the found view before recycler_view is checked. If
      // recycler_view is absent, the nested binding is dropped and the exception is still thrown.
      CircularProgressBinding binding_circularProgress = CircularProgressBinding.bind(circularProgress);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentMadeReviewsBinding((CoordinatorLayout) rootView,
          binding_circularProgress, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
