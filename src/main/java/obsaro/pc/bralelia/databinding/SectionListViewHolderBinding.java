/*
 * Wraps the section_list_view_holder layout with the same five children and field names as the
 * card variant: list, see-all button, subtitle, title and pager indicator. Here the root is a
 * ConstraintLayout rather than a card. inflate builds the tree and delegates to bind, which must
 * find all five children before constructing. Each binding class casts its root to its own type,
 * so a view inflated from one of these layouts has to be bound with the matching class or the cast
 * fails.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaRecyclerView;

public final class SectionListViewHolderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to ConstraintLayout, unlike the card variant,
   * which expects a MaterialCardView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BraleliaRecyclerView recyclerView;

  @NonNull
  public final AppCompatImageButton seeAllBtn;

  @NonNull
  public final AppCompatTextView subtitleTv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final IndefinitePagerIndicator viewPagerIndicator;

  private SectionListViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BraleliaRecyclerView recyclerView, @NonNull AppCompatImageButton seeAllBtn,
      @NonNull AppCompatTextView subtitleTv, @NonNull AppCompatTextView titleTv,
      @NonNull IndefinitePagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.seeAllBtn = seeAllBtn;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. The view is added to parent
    // below when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.section_list_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionListViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The recycler is checked first and the indicator last. A layout missing several of these
      // reports only the earliest one in this sequence.
      id = R.id.recyclerView;
      BraleliaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seeAllBtn;
      AppCompatImageButton seeAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeAllBtn == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      AppCompatTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      IndefinitePagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // All five children exist here, so each @NonNull field receives a view. The root cast is the
      // last point that can fail.
      return new SectionListViewHolderBinding((ConstraintLayout) rootView, recyclerView, seeAllBtn,
          subtitleTv, titleTv, viewPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing child rather than the bare
    // integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
