/*
 * Wraps the broadcast_finish_layout root, a LinearLayout, and holds no references to child views;
 * the binding carries only the root.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import obsaro.pc.bralelia.R;

public final class BroadcastFinishLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BroadcastFinishLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastFinishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadcastFinishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.broadcast_finish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child ids are looked up; the only checks are for null and, through the cast, that the root
   * is a LinearLayout.
   */
  @NonNull
  public static BroadcastFinishLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit check turns a null argument into an
    // exception named after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BroadcastFinishLayoutBinding((LinearLayout) rootView);
  }
}
