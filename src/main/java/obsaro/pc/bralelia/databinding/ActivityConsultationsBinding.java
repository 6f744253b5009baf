/*
 * Binds the consultations layout. bind finds the app bar, the included tab layout (wrapped by
 * TabLayoutBinding) and the ViewPager under a CoordinatorLayout root, then builds the binding.
 * Lookups run in the order appBar, tab_layout, viewpager. The first one that is absent stops the
 * method with a NullPointerException naming that ID.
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

import com.google.android.material.appbar.AppBarLayout;

import obsaro.pc.bralelia.R;

public final class ActivityConsultationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the nested binding for the included tab layout rather than the view itself; its inner
   * views are reached through this object.
   */
  @NonNull
  public final TabLayoutBinding tabLayout;

  @NonNull
  public final ViewPager viewpager;

  private ActivityConsultationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TabLayoutBinding tabLayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done separately, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.activity_consultations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultationsBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and lands on the error path. For example, if tab_layout is missing,
    // id equals R.id.tab_layout at the break and viewpager is never looked up.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so TabLayoutBinding.bind never receives null.
      TabLayoutBinding binding_tabLayout = TabLayoutBinding.bind(tabLayout);

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityConsultationsBinding((CoordinatorLayout) rootView, appBar,
          binding_tabLayout, viewpager);
    }
    // At this point id holds the ID whose lookup failed, so its resource name identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
