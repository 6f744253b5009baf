/*
 * Binds the maintenance layout, rooted at a RelativeLayout, to its image view and its message text
 * view. Inflation ends in bind, which requires both ids below the root. If it cannot find one, it
 * throws a NullPointerException naming the first one missing.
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

public final class FragmentMaintenanceFramentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageIv;

  @NonNull
  public final BraleliaTextView maintenanceText;

  private FragmentMaintenanceFramentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageIv, @NonNull BraleliaTextView maintenanceText) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.maintenanceText = maintenanceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintenanceFramentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintenanceFramentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The container is used only for layout parameters here, and attaching happens in the next
    // step. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_maintenance_frament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintenanceFramentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run imageIv, then maintenance_text, and id holds whichever was searched last. So
    // a missing image is reported even when the text view is also absent.
    missingId: {
      id = R.id.imageIv;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.maintenance_text;
      BraleliaTextView maintenanceText = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root view is not a RelativeLayout.
      return new FragmentMaintenanceFramentBinding((RelativeLayout) rootView, imageIv,
          maintenanceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
