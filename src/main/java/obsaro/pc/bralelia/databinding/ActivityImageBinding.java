/*
 * Inflates or wraps the activity_image layout and exposes its root and the viewPager child. Both
 * inflate overloads end in bind, which fails with a NullPointerException naming the id when
 * viewPager is absent.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import obsaro.pc.bralelia.R;

/**
 * Binds the image list viewer layout: a required ViewPager under a CoordinatorLayout root.
 */
public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityImageBinding(@NonNull CoordinatorLayout rootView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout parameters while the call returns the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    int id = R.id.viewPager;
    ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
    if (viewPager == null) {
      // getResourceName gives the full name for the message, of the form package:id/viewPager.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root of any other type throws ClassCastException.
    return new ActivityImageBinding((CoordinatorLayout) rootView, viewPager);
  }
}
