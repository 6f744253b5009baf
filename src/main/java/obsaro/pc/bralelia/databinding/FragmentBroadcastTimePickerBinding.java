/*
 * Wraps the fragment_broadcast_time_picker layout, whose binding holds only its root
 * ConstraintLayout. So bind does no child lookups and fails only on a null or differently typed
 * root.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import obsaro.pc.bralelia.R;

public final class FragmentBroadcastTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentBroadcastTimePickerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBroadcastTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; addView attaches the root when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentBroadcastTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_broadcast_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBroadcastTimePickerBinding bind(@NonNull View rootView) {
    // A null root would pass the cast, since casting null succeeds, so this check makes it fail
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentBroadcastTimePickerBinding((ConstraintLayout) rootView);
  }
}
