/*
 * Binds the views of the fragment_suggestion_main layout to typed fields: an app bar, a toolbar, a
 * custom recycler list and a text view. Inflation goes through inflate, which passes the new root
 * to bind. bind looks up each child by id, fails on the first absent one, and otherwise builds the
 * binding through the private constructor. The root is typed as a CoordinatorLayout, and bind
 * relies on the given view having that type.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaRecyclerView;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class FragmentSuggestionMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BraleliaRecyclerView recyclerView;

  @NonNull
  public final BraleliaTextView searchHolder;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSuggestionMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BraleliaRecyclerView recyclerView,
      @NonNull BraleliaTextView searchHolder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.searchHolder = searchHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestionMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout parameters; attaching is left to the
    // addView call below.
    View root = inflater.inflate(R.layout.fragment_suggestion_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestionMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Checks run appBar, recyclerView, searchHolder, toolbar; when one lookup returns null, the
    // break leaves id set to that view's id for the error message.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      BraleliaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchHolder;
      BraleliaTextView searchHolder = ViewBindings.findChildViewById(rootView, id);
      if (searchHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentSuggestionMainBinding((CoordinatorLayout) rootView, appBar, recyclerView,
          searchHolder, toolbar);
    }
    // Converts the id of the missing view into its resource name so the exception message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
