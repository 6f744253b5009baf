/*
 * Inflating or binding timer_view yields direct handles to its text (insideText) and its progress
 * bar (progressBar). Every path ends in bind. bind requires both ids under the root and reports
 * the first one that is absent, by its resource name, in a NullPointerException.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.CircularProgressBar;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

/**
 * Binding for R.layout.timer_view: a ConstraintLayout root holding a BraleliaTextView and a
 * CircularProgressBar.
 */
public final class TimerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BraleliaTextView insideText;

  @NonNull
  public final CircularProgressBar progressBar;

  private TimerViewBinding(@NonNull ConstraintLayout rootView, @NonNull BraleliaTextView insideText,
      @NonNull CircularProgressBar progressBar) {
    this.rootView = rootView;
    this.insideText = insideText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the timer_view root instead of parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.timer_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerViewBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      // insideText is checked first, so a layout lacking both children reports insideText.
      id = R.id.insideText;
      BraleliaTextView insideText = ViewBindings.findChildViewById(rootView, id);
      if (insideText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The generic result is cast to CircularProgressBar on assignment; a view with this id of
      // another type throws ClassCastException.
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast happens only after both children are found.
      return new TimerViewBinding((ConstraintLayout) rootView, insideText, progressBar);
    }
    // id holds the last id tried, which is the missing one. Example: if progressBar is absent, the
    // message ends in ":id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
