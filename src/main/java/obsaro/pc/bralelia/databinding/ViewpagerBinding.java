/*
 * Binds the viewpager layout, whose root is a ViewPager and has no child lookups. bind casts the
 * root once and stores it both as the private root that getRoot returns and as the public
 * viewpager field.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import obsaro.pc.bralelia.R;

public final class ViewpagerBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager viewpager;

  private ViewpagerBinding(@NonNull ViewPager rootView, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach; any LayoutParams are left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the ViewPager root, not parent, is handed to bind.
    View root = inflater.inflate(R.layout.viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException; on success this is the same object as the
    // root.
    ViewPager viewpager = (ViewPager) rootView;

    return new ViewpagerBinding((ViewPager) rootView, viewpager);
  }
}
