/*
 * Wraps the sequence_layout layout, a constraint layout holding two frame containers, a table
 * container and two plain views named as progress bar background and foreground. inflate creates
 * the tree, and bind looks up each of the five children by id in a fixed order, so the error names
 * whichever of them is missing first. Callers get typed fields for the containers and the two bar
 * views.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

public final class SequenceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dotsWrapper;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final View progressBarBackground;

  @NonNull
  public final View progressBarForeground;

  @NonNull
  public final TableLayout stepsWrapper;

  private SequenceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dotsWrapper, @NonNull FrameLayout frame,
      @NonNull View progressBarBackground, @NonNull View progressBarForeground,
      @NonNull TableLayout stepsWrapper) {
    this.rootView = rootView;
    this.dotsWrapper = dotsWrapper;
    this.frame = frame;
    this.progressBarBackground = progressBarBackground;
    this.progressBarForeground = progressBarForeground;
    this.stepsWrapper = stepsWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SequenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SequenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The view is added below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.sequence_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SequenceLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the error below.
    int id;
    missingId: {
      id = R.id.dotsWrapper;
      FrameLayout dotsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dotsWrapper == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // progressBarBackground and progressBarForeground are looked up as plain View, so any view
      // type carrying these ids passes.
      id = R.id.progressBarBackground;
      View progressBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBackground == null) {
        break missingId;
      }

      id = R.id.progressBarForeground;
      View progressBarForeground = ViewBindings.findChildViewById(rootView, id);
      if (progressBarForeground == null) {
        break missingId;
      }

      id = R.id.stepsWrapper;
      TableLayout stepsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (stepsWrapper == null) {
        break missingId;
      }

      // A root other than ConstraintLayout makes this cast throw ClassCastException even when all
      // five children were found.
      return new SequenceLayoutBinding((ConstraintLayout) rootView, dotsWrapper, frame,
          progressBarBackground, progressBarForeground, stepsWrapper);
    }
    // getResourceName turns the saved numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
