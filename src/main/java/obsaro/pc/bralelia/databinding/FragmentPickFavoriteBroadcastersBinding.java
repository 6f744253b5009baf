/*
 * Wraps one inflated fragment_pick_favorite_broadcasters layout as typed view references. Both
 * inflate overloads funnel into bind, which looks up each required child by id, throws at the
 * first absent one, and otherwise builds an instance whose fields point into the same tree. The
 * SwipeRefreshLayout root is exposed both through getRoot and through the swipeRefreshLayout
 * field.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaRecyclerView;

public final class FragmentPickFavoriteBroadcastersBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CircularProgressBinding circularProgress;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final BraleliaRecyclerView recyclerView;

  /**
   * Holds the same object as rootView, since bind casts the root view itself rather than searching
   * for a child.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  private FragmentPickFavoriteBroadcastersBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CircularProgressBinding circularProgress, @NonNull MaterialButton nextBtn,
      @NonNull BraleliaRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.nextBtn = nextBtn;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickFavoriteBroadcastersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickFavoriteBroadcastersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from parent's layout params
    // without attaching it; attaching happens below, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_pick_favorite_broadcasters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickFavoriteBroadcastersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      View circularProgress;
      id = R.id.circular_progress;
      circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }
      // The field stores a CircularProgressBinding built from this found view, not the view
      // itself.
      CircularProgressBinding binding_circularProgress = CircularProgressBinding.bind(circularProgress);

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      BraleliaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast happens between the recyclerView and titleTv lookups, so a root that is not a
      // SwipeRefreshLayout throws ClassCastException before a missing titleTv would be reported.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new FragmentPickFavoriteBroadcastersBinding((SwipeRefreshLayout) rootView,
          binding_circularProgress, nextBtn, recyclerView, swipeRefreshLayout, titleTv);
    }
    // Names the first missing view in lookup order; with circular_progress present but nextBtn
    // absent, nextBtn is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
