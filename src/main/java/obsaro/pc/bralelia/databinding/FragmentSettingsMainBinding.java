/*
 * Exposes the settings entries of fragment_settings_main as typed fields. Both inflate overloads
 * build the layout and end in bind. bind resolves the entries one by one and returns a binding
 * only when all of them are found.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

/**
 * Binds fragment_settings_main: six BraleliaTextView entries under a ScrollView root. Each entry is
 * required, and a layout lacking any of them makes bind throw.
 */
public final class FragmentSettingsMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BraleliaTextView aboutSettings;

  @NonNull
  public final BraleliaTextView accountSettings;

  @NonNull
  public final BraleliaTextView appSettings;

  @NonNull
  public final BraleliaTextView notificationSettings;

  @NonNull
  public final BraleliaTextView privacySettings;

  @NonNull
  public final BraleliaTextView tariffSettings;

  /**
   * Private, so the only way to create an instance is bind, which passes in only views it has
   * checked to be non-null.
   */
  private FragmentSettingsMainBinding(@NonNull ScrollView rootView,
      @NonNull BraleliaTextView aboutSettings, @NonNull BraleliaTextView accountSettings,
      @NonNull BraleliaTextView appSettings, @NonNull BraleliaTextView notificationSettings,
      @NonNull BraleliaTextView privacySettings, @NonNull BraleliaTextView tariffSettings) {
    this.rootView = rootView;
    this.aboutSettings = aboutSettings;
    this.accountSettings = accountSettings;
    this.appSettings = appSettings;
    this.notificationSettings = notificationSettings;
    this.privacySettings = privacySettings;
    this.tariffSettings = tariffSettings;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent contributes layout
   * parameters but the view is not added yet. If attachToParent is true, addView attaches it, and
   * parent must then be non-null.
   */
  @NonNull
  public static FragmentSettingsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so the break leaves id naming the view that was not found.
    // Entries are checked in the order about, account, app, notification, privacy, tariff. For
    // example, if both app_settings and tariff_settings are missing, app_settings is the one
    // reported.
    missingId: {
      id = R.id.about_settings;
      BraleliaTextView aboutSettings = ViewBindings.findChildViewById(rootView, id);
      if (aboutSettings == null) {
        break missingId;
      }

      id = R.id.account_settings;
      BraleliaTextView accountSettings = ViewBindings.findChildViewById(rootView, id);
      if (accountSettings == null) {
        break missingId;
      }

      id = R.id.app_settings;
      BraleliaTextView appSettings = ViewBindings.findChildViewById(rootView, id);
      if (appSettings == null) {
        break missingId;
      }

      id = R.id.notification_settings;
      BraleliaTextView notificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettings == null) {
        break missingId;
      }

      id = R.id.privacy_settings;
      BraleliaTextView privacySettings = ViewBindings.findChildViewById(rootView, id);
      if (privacySettings == null) {
        break missingId;
      }

      id = R.id.tariff_settings;
      BraleliaTextView tariffSettings = ViewBindings.findChildViewById(rootView, id);
      if (tariffSettings == null) {
        break missingId;
      }

      // The root must be a ScrollView; a root of another type fails with ClassCastException at
      // this cast.
      return new FragmentSettingsMainBinding((ScrollView) rootView, aboutSettings, accountSettings,
          appSettings, notificationSettings, privacySettings, tariffSettings);
    }
    // Runs only after a break. getResourceName turns the failing id into its readable resource
    // name, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
