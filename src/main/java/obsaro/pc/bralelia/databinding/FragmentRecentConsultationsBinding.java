/*
 * Gives typed access to the progress bar and list of the recent consultations layout. inflate
 * builds the view tree and delegates to bind. bind resolves both children by id before
 * constructing the instance, so a returned binding never holds a null view.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaRecyclerView;

/**
 * Binds fragment_recent_consultations, whose root is a CoordinatorLayout holding a progress bar
 * and a BraleliaRecyclerView.
 */
public final class FragmentRecentConsultationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final BraleliaRecyclerView recyclerView;

  private FragmentRecentConsultationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentLoadingProgressBar progress, @NonNull BraleliaRecyclerView recyclerView) {
    this.rootView = rootView;
    this.progress = progress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentConsultationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so a given parent only provides layout parameters. Attaching
   * then goes through addView, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentRecentConsultationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recent_consultations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentConsultationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the code after the block can report which view was
      // missing. progress is checked first, so if both views are absent, its id is the one named.
      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      BraleliaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout raises ClassCastException here instead of the
      // missing-view exception.
      return new FragmentRecentConsultationsBinding((CoordinatorLayout) rootView, progress,
          recyclerView);
    }
    // Converts the numeric id into the package:type/entry name that Resources.getResourceName
    // returns, and places it in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
