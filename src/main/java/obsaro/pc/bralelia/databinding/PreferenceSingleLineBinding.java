/*
 * Binds preference_single_line: a LinearLayout preference row with an icon, a title, a summary and
 * a widget_frame container. Unlike PreferenceLayoutBinding, it has no icon_frame lookup. All four
 * ids are platform ids from android.R, resolved in the order icon, summary, title, widget_frame.
 * bind throws NullPointerException on the first one it cannot find.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

public final class PreferenceSingleLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  private PreferenceSingleLineBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView summary, @NonNull TextView title, @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.icon = icon;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceSingleLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates without a container and leaves attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceSingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent only sets up layout params; attachToParent true adds the root and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.preference_single_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceSingleLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because this is android.R.id.icon, the layout must use the platform id; an app-defined id
      // named icon would not match.
      id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = android.R.id.widget_frame;
      // widget_frame is expected to be a LinearLayout; another container type with this id fails
      // the cast at assignment.
      LinearLayout widgetFrame = ViewBindings.findChildViewById(rootView, id);
      if (widgetFrame == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the LinearLayout cast still throws
      // ClassCastException if the root is of another type.
      return new PreferenceSingleLineBinding((LinearLayout) rootView, icon, summary, title,
          widgetFrame);
    }
    // Since every id here is a platform id, the resolved name takes the android:id/... form, for
    // example android:id/summary when the summary view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
