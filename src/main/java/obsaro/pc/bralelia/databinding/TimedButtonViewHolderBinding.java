/*
 * Wraps the timed_button_view_holder layout: a ConstraintLayout root with a MaterialButton (id
 * button) and an AppCompatTextView (id timerTv). Both inflate overloads end in bind. bind looks
 * the children up in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import obsaro.pc.bralelia.R;

public final class TimedButtonViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatTextView timerTv;

  private TimedButtonViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull AppCompatTextView timerTv) {
    this.rootView = rootView;
    this.button = button;
    this.timerTv = timerTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimedButtonViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimedButtonViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated unattached, so the call returns it rather than parent; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.timed_button_view_holder, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimedButtonViewHolderBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      // button is checked before timerTv, so a layout missing both reports button.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.timerTv;
      // The generic return is cast to the declared type here, so a view with this id but of
      // another class throws ClassCastException.
      AppCompatTextView timerTv = ViewBindings.findChildViewById(rootView, id);
      if (timerTv == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new TimedButtonViewHolderBinding((ConstraintLayout) rootView, button, timerTv);
    }
    // Example: with timerTv absent, id was last set to R.id.timerTv, so the message ends in
    // ":id/timerTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
