/*
 * Wraps the section_list_card_view_holder layout, a card holding a title, a subtitle, a see-all
 * button, a list and a pager indicator. inflate creates the card and passes it to bind. bind
 * resolves all five children in order and only then builds the wrapper, so each field is set or an
 * exception is thrown. The card root is exposed through getRoot for list adapters or containers to
 * add.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaRecyclerView;

public final class SectionListCardViewHolderBinding implements ViewBinding {
  /**
   * The card itself, returned by getRoot. bind casts the given view to MaterialCardView, so this
   * layout's root has to be a card.
   */
  @NonNull
  private final MaterialCardView rootView;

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

  private SectionListCardViewHolderBinding(@NonNull MaterialCardView rootView,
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
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionListCardViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Suited to callers that attach the card themselves, since no parent is used for layout params
    // or attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionListCardViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag to the inflater stays false, so the card is never added automatically. With
    // attachToParent true it is added once below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.section_list_card_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionListCardViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Children are looked up in this fixed order. If recyclerView and titleTv are both absent,
      // only recyclerView is named in the error.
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

      // Every lookup returned a view, so the only remaining failure is a ClassCastException when
      // the root is not a MaterialCardView.
      return new SectionListCardViewHolderBinding((MaterialCardView) rootView, recyclerView,
          seeAllBtn, subtitleTv, titleTv, viewPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the first id that came back null, and its full resource name is added to the
    // exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
