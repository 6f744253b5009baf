/*
 * Turns an inflated activity_main tree into typed fields. inflate builds the tree and calls bind.
 * bind checks each required child in turn and throws on the first one missing, naming it.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import obsaro.pc.bralelia.R;

/**
 * Binding for R.layout.activity_main: the DrawerLayout root holds the toolbar, the fragment
 * container, the add-broadcast button and the drawer's NavigationView.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FloatingActionButton addBroadcastBtn;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull FloatingActionButton addBroadcastBtn, @NonNull FrameLayout container,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navigationView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addBroadcastBtn = addBroadcastBtn;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Any break jumps past the return to the throw below; only a complete set of views reaches the
    // constructor.
    missingId: {
      // Lookups run in this order, so when several views are missing, addBroadcastBtn is reported
      // before container, and so on down the list.
      id = R.id.addBroadcastBtn;
      FloatingActionButton addBroadcastBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBroadcastBtn == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root itself is the drawer layout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and drawerLayout are the same object, passed twice.
      return new ActivityMainBinding((DrawerLayout) rootView, addBroadcastBtn, container,
          drawerLayout, navigationView, toolbar);
    }
    // The message carries the full resource name of the missing id, of the form
    // package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
