/*
 * Binds elevated_searchview, a MaterialCardView root wrapping a SearchView. bind finds the
 * SearchView by id and reuses the root itself as searchViewCard, so getRoot() and searchViewCard
 * return the same card object.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import obsaro.pc.bralelia.R;

public final class ElevatedSearchviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final SearchView searchView;

  /**
   * Not a looked-up child: it is the root view cast to MaterialCardView, identical to rootView.
   */
  @NonNull
  public final MaterialCardView searchViewCard;

  private ElevatedSearchviewBinding(@NonNull MaterialCardView rootView,
      @NonNull SearchView searchView, @NonNull MaterialCardView searchViewCard) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.searchViewCard = searchViewCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElevatedSearchviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElevatedSearchviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent decides afterwards whether parent.addView runs, and needs
    // parent non-null when true.
    View root = inflater.inflate(R.layout.elevated_searchview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElevatedSearchviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root cast happens after the SearchView check, so a missing searchView is reported
      // before a wrong root type shows up as ClassCastException.
      MaterialCardView searchViewCard = (MaterialCardView) rootView;

      return new ElevatedSearchviewBinding((MaterialCardView) rootView, searchView, searchViewCard);
    }
    // id here is always R.id.searchView, the only id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
