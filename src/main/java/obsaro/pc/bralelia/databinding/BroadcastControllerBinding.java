/*
 * Gives typed access to the six child views of the broadcast_controller layout: two text views, a
 * gradient image, a Chronometer and two Guideline views, all under a ConstraintLayout root.
 * Instances come from inflate, which builds the tree and hands it to bind, or from bind on an
 * existing tree. bind checks each id in field order and throws on the first that is absent, so a
 * returned binding holds no null field.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class BroadcastControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BraleliaTextView earningsTextView;

  @NonNull
  public final AppCompatImageView gradient;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final Chronometer streamTimerView;

  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final BraleliaTextView viewerTextView;

  /**
   * Private: only bind calls it, after every view has been found.
   */
  private BroadcastControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BraleliaTextView earningsTextView, @NonNull AppCompatImageView gradient,
      @NonNull Guideline horizontalGuideline, @NonNull Chronometer streamTimerView,
      @NonNull Guideline verticalGuideline, @NonNull BraleliaTextView viewerTextView) {
    this.rootView = rootView;
    this.earningsTextView = earningsTextView;
    this.gradient = gradient;
    this.horizontalGuideline = horizontalGuideline;
    this.streamTimerView = streamTimerView;
    this.verticalGuideline = verticalGuideline;
    this.viewerTextView = viewerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadcastControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that root is the layout's own root. parent is used
    // only for layout parameters, and attachment happens on the next line when requested; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.broadcast_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcastControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.earningsTextView;
      BraleliaTextView earningsTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningsTextView == null) {
        break missingId;
      }

      id = R.id.gradient;
      AppCompatImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      // The field names are camel case but the ids keep their underscore form, so
      // horizontalGuideline is found under R.id.horizontal_guideline.
      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.streamTimerView;
      Chronometer streamTimerView = ViewBindings.findChildViewById(rootView, id);
      if (streamTimerView == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      id = R.id.viewerTextView;
      BraleliaTextView viewerTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewerTextView == null) {
        break missingId;
      }

      return new BroadcastControllerBinding((ConstraintLayout) rootView, earningsTextView, gradient,
          horizontalGuideline, streamTimerView, verticalGuideline, viewerTextView);
    }
    // Reached only through a break. id still holds the id of the failed lookup, which is turned
    // into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
