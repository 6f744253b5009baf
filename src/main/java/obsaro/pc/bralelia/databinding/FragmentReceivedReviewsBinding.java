/*
 * Wraps the inflated fragment_received_reviews layout as typed fields: a CoordinatorLayout root, a
 * RecyclerView, and an included progress layout that has its own binding. inflate hands the
 * inflated root to bind. bind checks each required child and throws with the resource name of the
 * first id it cannot find.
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

public final class FragmentReceivedReviewsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CircularProgressBinding circularProgress;

  /**
   * Not looked up by id. bind sets it to the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentReceivedReviewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircularProgressBinding circularProgress, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceivedReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout parameters during inflation. It must be non-null when
   * attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static FragmentReceivedReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_received_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceivedReviewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circular_progress;
      // The included layout is found as a plain View and then wrapped by
      // CircularProgressBinding.bind, which binds that layout's own children.
      View circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }
      CircularProgressBinding binding_circularProgress = CircularProgressBinding.bind(circularProgress);

      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentReceivedReviewsBinding((CoordinatorLayout) rootView,
          binding_circularProgress, coordinator, recyclerView);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
