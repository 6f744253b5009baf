/*
 * Wraps the row_actioned_item layout, a row with an icon, a title and a subtitle. Callers either
 * inflate it, which routes through bind, or bind an existing view. bind checks the three children
 * in sequence and builds an immutable holder whose fields stay tied to that row's views.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

public final class RowActionedItemBinding implements ViewBinding {
  /**
   * Returned by getRoot for adding the row to a container. bind requires the inflated root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final AppCompatTextView subtitleTv;

  @NonNull
  public final AppCompatTextView titleTv;

  private RowActionedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconIv, @NonNull AppCompatTextView subtitleTv,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowActionedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement and layout params to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowActionedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout params at this point. When attachToParent is true the view is
    // added explicitly, so passing a null parent with true throws.
    View root = inflater.inflate(R.layout.row_actioned_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowActionedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup order is icon, subtitle, title. When the row lacks both the subtitle and the
      // title, the error names the subtitle.
      id = R.id.iconIv;
      AppCompatImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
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

      // All three children were found, so the constructor never receives null.
      return new RowActionedItemBinding((ConstraintLayout) rootView, iconIv, subtitleTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns the failing numeric id into its resource name, so the message identifies which view
    // the layout is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
