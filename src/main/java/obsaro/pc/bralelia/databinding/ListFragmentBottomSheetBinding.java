/*
 * Binds the list_fragment_bottom_sheet layout: a RelativeLayout root with a header, title and
 * subtitle texts, an OK button, a progress bar, a BraleliaRecyclerView and an included search view
 * that gets its own ElevatedSearchviewBinding. inflate creates the tree and passes it to bind,
 * which resolves the seven children in a fixed order and builds the binding only once every one is
 * found. A failed lookup stops at that id, so the error names only the first missing view even
 * when several are absent.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaRecyclerView;

public final class ListFragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding of the included search view, not the raw view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final ElevatedSearchviewBinding elevatedSearchview;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final BraleliaRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView subtitleTv;

  @NonNull
  public final AppCompatTextView titleTv;

  private ListFragmentBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ElevatedSearchviewBinding elevatedSearchview, @NonNull ConstraintLayout header,
      @NonNull MaterialButton okBtn, @NonNull ContentLoadingProgressBar progress,
      @NonNull BraleliaRecyclerView recyclerView, @NonNull AppCompatTextView subtitleTv,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.elevatedSearchview = elevatedSearchview;
    this.header = header;
    this.okBtn = okBtn;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from it;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFragmentBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.elevated_searchview;
      // Fetched as a plain View, because the field keeps the nested binding built from it rather
      // than the view itself.
      View elevatedSearchview = ViewBindings.findChildViewById(rootView, id);
      if (elevatedSearchview == null) {
        break missingId;
      }
      // Runs only after the null check, so ElevatedSearchviewBinding.bind never receives null, and
      // it runs before the remaining lookups.
      ElevatedSearchviewBinding binding_elevatedSearchview = ElevatedSearchviewBinding.bind(elevatedSearchview);

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.okBtn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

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

      // The root is cast only after all seven lookups succeed; a root that is not a RelativeLayout
      // then fails with ClassCastException instead of the missing-view error.
      return new ListFragmentBottomSheetBinding((RelativeLayout) rootView, binding_elevatedSearchview,
          header, okBtn, progress, recyclerView, subtitleTv, titleTv);
    }
    // id still holds the value set just before the failing lookup, e.g. a missing okBtn after
    // header was found yields a message ending in ":id/okBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
