/*
 * Binds the bottom_sheet_share_layout layout: a LinearLayout root with a title text view and a
 * GridView. inflate and bind follow the same path as the other bindings, with bind requiring both
 * children and reporting the first missing one by resource name.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class BottomSheetShareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView bottomSheetGridview;

  @NonNull
  public final BraleliaTextView bottomSheetTitle;

  private BottomSheetShareLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GridView bottomSheetGridview, @NonNull BraleliaTextView bottomSheetTitle) {
    this.rootView = rootView;
    this.bottomSheetGridview = bottomSheetGridview;
    this.bottomSheetTitle = bottomSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the LinearLayout root that bind casts; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetShareLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The grid view is checked first, so when both children are missing the error names
      // bottom_sheet_gridview.
      id = R.id.bottom_sheet_gridview;
      GridView bottomSheetGridview = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetGridview == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      // The assignment target is the custom BraleliaTextView, so a view of another class under
      // this ID fails with ClassCastException instead of the missing-view error.
      BraleliaTextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BottomSheetShareLayoutBinding((LinearLayout) rootView, bottomSheetGridview,
          bottomSheetTitle);
    }
    // id holds whichever lookup failed last before the break, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
