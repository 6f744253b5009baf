/*
 * Binds the player_controller layout: a ConstraintLayout root holding a cost label, play/pause and
 * stop controls, left and right arrows, a swipe hint, a PausableChronometer timer and two
 * Guidelines. bind resolves nine children by id in a fixed order and throws on the first absent
 * one, so every public field is non-null once construction succeeds. playerControllerView is not
 * looked up; it is the root itself, so it and getRoot() return the same object.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.live.presentation.PausableChronometer;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class PlayerControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BraleliaTextView costTextView;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final AppCompatImageView leftArrow;

  @NonNull
  public final AppCompatImageButton playPauseButton;

  /**
   * Holds the same instance as rootView; bind fills it with the cast root rather than a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout playerControllerView;

  @NonNull
  public final PausableChronometer playerTimerView;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final AppCompatImageView stopPlayerButton;

  @NonNull
  public final AppCompatTextView swipeText;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * The parameters are in the same positional order as the constructor call at the end of bind.
   * leftArrow, rightArrow and stopPlayerButton share one type, as do the two Guidelines. Swapping
   * any of them there would compile without complaint and wire the wrong view.
   */
  private PlayerControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BraleliaTextView costTextView, @NonNull Guideline horizontalGuideline,
      @NonNull AppCompatImageView leftArrow, @NonNull AppCompatImageButton playPauseButton,
      @NonNull ConstraintLayout playerControllerView, @NonNull PausableChronometer playerTimerView,
      @NonNull AppCompatImageView rightArrow, @NonNull AppCompatImageView stopPlayerButton,
      @NonNull AppCompatTextView swipeText, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.costTextView = costTextView;
    this.horizontalGuideline = horizontalGuideline;
    this.leftArrow = leftArrow;
    this.playPauseButton = playPauseButton;
    this.playerControllerView = playerControllerView;
    this.playerTimerView = playerTimerView;
    this.rightArrow = rightArrow;
    this.stopPlayerButton = stopPlayerButton;
    this.swipeText = swipeText;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; it is attached below only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.player_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControllerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as one exit. Each failed lookup breaks out with id still set to the
    // id just tried, and only a complete set reaches the return. Example: if leftArrow is absent,
    // costTextView and horizontalGuideline have already been found, id equals R.id.leftArrow, and
    // the exception names that entry.
    missingId: {
      id = R.id.costTextView;
      BraleliaTextView costTextView = ViewBindings.findChildViewById(rootView, id);
      if (costTextView == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline;
      // The Guidelines are looked up like any other child, so both need these ids in the layout,
      // or bind fails.
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      AppCompatImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      AppCompatImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      // This step does no lookup and leaves id unchanged. It can fail only with
      // ClassCastException, if the root is not a ConstraintLayout.
      ConstraintLayout playerControllerView = (ConstraintLayout) rootView;

      id = R.id.playerTimerView;
      // Typed as the app's PausableChronometer; a plain Chronometer carrying this id would fail
      // the implicit cast at assignment.
      PausableChronometer playerTimerView = ViewBindings.findChildViewById(rootView, id);
      if (playerTimerView == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.stopPlayerButton;
      AppCompatImageView stopPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (stopPlayerButton == null) {
        break missingId;
      }

      id = R.id.swipeText;
      AppCompatTextView swipeText = ViewBindings.findChildViewById(rootView, id);
      if (swipeText == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      return new PlayerControllerBinding((ConstraintLayout) rootView, costTextView,
          horizontalGuideline, leftArrow, playPauseButton, playerControllerView, playerTimerView,
          rightArrow, stopPlayerButton, swipeText, verticalGuideline);
    }
    // getResourceName turns the stored id into its package:type/entry name, so the exception text
    // shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
