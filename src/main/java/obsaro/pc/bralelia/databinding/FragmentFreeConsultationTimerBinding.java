/*
 * Binds the free-consultation-timer layout, rooted at a RelativeLayout, to a button, a TimerView
 * and three text views. Either inflate overload inflates without letting the inflater attach the
 * root, optionally adds the root to the parent, then calls bind. bind checks the five ids in order
 * and throws NullPointerException with the resource name of the first missing one. Only a complete
 * match builds the binding.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;
import obsaro.pc.bralelia.utils.customviews.TimerView;

/**
 * Built only by bind, after every view has been found, so all fields are non-null.
 */
public final class FragmentFreeConsultationTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final BraleliaTextView descriptionTv;

  @NonNull
  public final AppCompatTextView premiumDescriptionTv;

  @NonNull
  public final TimerView timerView;

  @NonNull
  public final BraleliaTextView titleTv;

  private FragmentFreeConsultationTimerBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton button, @NonNull BraleliaTextView descriptionTv,
      @NonNull AppCompatTextView premiumDescriptionTv, @NonNull TimerView timerView,
      @NonNull BraleliaTextView titleTv) {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTv = descriptionTv;
    this.premiumDescriptionTv = premiumDescriptionTv;
    this.timerView = timerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeConsultationTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeConsultationTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_free_consultation_timer, parent, false);
    // A null parent with attachToParent true throws here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeConsultationTimerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all five checks one failure exit below it.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      BraleliaTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.premiumDescriptionTv;
      // Declared as AppCompatTextView, while descriptionTv and titleTv are BraleliaTextView. The
      // view with this id must be assignable to the declared type, or the assignment fails with
      // ClassCastException.
      AppCompatTextView premiumDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (premiumDescriptionTv == null) {
        break missingId;
      }

      id = R.id.timerView;
      TimerView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      BraleliaTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast requires a RelativeLayout.
      return new FragmentFreeConsultationTimerBinding((RelativeLayout) rootView, button,
          descriptionTv, premiumDescriptionTv, timerView, titleTv);
    }
    // Example: if button and descriptionTv are found but premiumDescriptionTv is missing, id is
    // left at R.id.premiumDescriptionTv and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
