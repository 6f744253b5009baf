/*
 * Wraps the fragment_post_broadcast_duration layout, a RelativeLayout holding a next button, a
 * BraleliaRecyclerView and a title text view. Inflation goes through inflate, which hands the new
 * tree to bind. bind checks the three children in turn and returns an instance only when all of
 * them exist; otherwise it throws.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaRecyclerView;

public final class FragmentPostBroadcastDurationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final BraleliaRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView title;

  private FragmentPostBroadcastDurationBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton nextBtn, @NonNull BraleliaRecyclerView recyclerView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostBroadcastDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attachment; the root comes back detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostBroadcastDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root and not the parent.
    // Attaching, when asked for, happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_post_broadcast_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostBroadcastDurationBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, control leaves the block with id still set to that lookup's ID. Because
    // nextBtn is checked first, a layout missing all three children reports nextBtn.
    missingId: {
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

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new FragmentPostBroadcastDurationBinding((RelativeLayout) rootView, nextBtn,
          recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
