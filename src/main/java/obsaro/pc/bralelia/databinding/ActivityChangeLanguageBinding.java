/*
 * Binds the language change screen, a CoordinatorLayout holding a RecyclerView found by the
 * recycler_view id. inflate builds the tree and passes it to bind. bind returns the holder when
 * the list is present and otherwise throws a NullPointerException naming the id.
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

public final class ActivityChangeLanguageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same CoordinatorLayout object as rootView, exposed under a second name.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityChangeLanguageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeLanguageBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    missingId: {
      // Takes container from the root cast, with no lookup, before id is first set. This keeps
      // recycler_view as the only id that can reach the error path, and a root of the wrong type
      // fails here with ClassCastException.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.recycler_view;
      // Searches the views under the root, so the RecyclerView must be a descendant of the
      // CoordinatorLayout.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityChangeLanguageBinding((CoordinatorLayout) rootView, container,
          recyclerView);
    }
    // Reached only when the RecyclerView is absent, so the message always names
    // R.id.recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
