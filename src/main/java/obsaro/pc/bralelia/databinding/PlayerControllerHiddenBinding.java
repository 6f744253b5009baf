/*
 * Binds player_controller_hidden: a ConstraintLayout root with cost and title labels, a gradient
 * image, play/pause and stop controls, a plain Chronometer timer and two Guidelines. Unlike
 * PlayerControllerBinding, it has no arrows or swipe text. bind performs eight lookups in order,
 * reuses the root as playerControllerView, and throws naming the first id it cannot find. After
 * that, all fields are fixed for the life of the binding.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class PlayerControllerHiddenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BraleliaTextView costTextView;

  @NonNull
  public final AppCompatImageView gradient;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final AppCompatImageButton playPauseButton;

  /**
   * Same object as rootView; bind assigns the cast root here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout playerControllerView;

  /**
   * Declared as android.widget.Chronometer, so any Chronometer subclass in the layout satisfies
   * the lookup, but callers see only the base-class API through this field.
   */
  @NonNull
  public final Chronometer playerTimerView;

  @NonNull
  public final AppCompatImageView stopPlayerButton;

  @NonNull
  public final BraleliaTextView titleTextView;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * The order must match the positional call in bind. costTextView and titleTextView share a type,
   * as do gradient and stopPlayerButton and the two Guidelines, so a swap there would not be
   * caught at compile time.
   */
  private PlayerControllerHiddenBinding(@NonNull ConstraintLayout rootView,
      @NonNull BraleliaTextView costTextView, @NonNull AppCompatImageView gradient,
      @NonNull Guideline horizontalGuideline, @NonNull AppCompatImageButton playPauseButton,
      @NonNull ConstraintLayout playerControllerView, @NonNull Chronometer playerTimerView,
      @NonNull AppCompatImageView stopPlayerButton, @NonNull BraleliaTextView titleTextView,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.costTextView = costTextView;
    this.gradient = gradient;
    this.horizontalGuideline = horizontalGuideline;
    this.playPauseButton = playPauseButton;
    this.playerControllerView = playerControllerView;
    this.playerTimerView = playerTimerView;
    this.stopPlayerButton = stopPlayerButton;
    this.titleTextView = titleTextView;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControllerHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControllerHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The explicit addView below does the
    // attaching, and it runs only when requested.
    View root = inflater.inflate(R.layout.player_controller_hidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControllerHiddenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: costTextView, gradient, horizontal guideline, play/pause, timer,
    // stop, title, vertical guideline. The first null breaks out with id naming that view.
    missingId: {
      id = R.id.costTextView;
      BraleliaTextView costTextView = ViewBindings.findChildViewById(rootView, id);
      if (costTextView == null) {
        break missingId;
      }

      id = R.id.gradient;
      AppCompatImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      AppCompatImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      // No search happens here, so id keeps the previous value. A non-ConstraintLayout root would
      // fail this cast with ClassCastException.
      ConstraintLayout playerControllerView = (ConstraintLayout) rootView;

      id = R.id.playerTimerView;
      Chronometer playerTimerView = ViewBindings.findChildViewById(rootView, id);
      if (playerTimerView == null) {
        break missingId;
      }

      id = R.id.stopPlayerButton;
      AppCompatImageView stopPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (stopPlayerButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      // titleTextView must be the app's BraleliaTextView; another TextView type with this id
      // throws ClassCastException at assignment.
      BraleliaTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      return new PlayerControllerHiddenBinding((ConstraintLayout) rootView, costTextView, gradient,
          horizontalGuideline, playPauseButton, playerControllerView, playerTimerView,
          stopPlayerButton, titleTextView, verticalGuideline);
    }
    // Converts the failing id into its resource name, so the message identifies which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
