/*
 * Binds the bottom_sheet_item layout, a RelativeLayout row with an icon and a title. Unlike the
 * other bindings here, one field, container, is not looked up by ID: it is the root itself, so
 * container and getRoot() return the same object. bind then finds item_icon and item_title. It
 * builds the binding only when both exist and otherwise throws with the missing ID's name.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class BottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView, taken directly from the root in bind rather than found among its
   * children.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final BraleliaTextView itemTitle;

  private BottomSheetItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull AppCompatImageView itemIcon,
      @NonNull BraleliaTextView itemTitle) {
    this.rootView = rootView;
    this.container = container;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the row's own RelativeLayout root rather than the
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before id is assigned, and it cannot break out of the block, so id is never
      // read unassigned; a root of another type fails here with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.item_icon;
      AppCompatImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_title;
      // The assignment casts to BraleliaTextView. If the layout uses a different class for
      // item_title, this throws ClassCastException rather than reporting a missing view.
      BraleliaTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held in container.
      return new BottomSheetItemBinding((RelativeLayout) rootView, container, itemIcon, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
