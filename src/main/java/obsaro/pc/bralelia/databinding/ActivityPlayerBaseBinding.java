/*
 * Turns an inflated activity_player_base tree into typed fields: one for each required view plus a
 * nested binding for the included player controller. inflate builds the tree and calls bind. bind
 * looks each child up by id in field order, leaves the labelled block at the first one missing and
 * throws a NullPointerException naming it. The root doubles as container, and the controller's
 * inner views are reached through playerController rather than directly.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import obsaro.pc.bralelia.R;

/**
 * Binding for activity_player_base: the player screen. The root ConstraintLayout (container) holds
 * the video (playerView), the included player_controller, the double-tap seek hints, the ad close
 * button and the message overlay (messageView with messageTextView, messageButton and
 * bufferProgress).
 */
public final class ActivityPlayerBaseBinding implements ViewBinding {
  /**
   * Same object as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar bufferProgress;

  @NonNull
  public final AppCompatImageView closeAdButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView leftSeekTen;

  @NonNull
  public final AppCompatImageView messageButton;

  @NonNull
  public final AppCompatTextView messageTextView;

  @NonNull
  public final RelativeLayout messageView;

  @NonNull
  public final PlayerControllerBinding playerController;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppCompatTextView rightSeekTen;

  /**
   * Private, so instances come only from bind, which passes the arguments in field order.
   */
  private ActivityPlayerBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar bufferProgress, @NonNull AppCompatImageView closeAdButton,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView leftSeekTen,
      @NonNull AppCompatImageView messageButton, @NonNull AppCompatTextView messageTextView,
      @NonNull RelativeLayout messageView, @NonNull PlayerControllerBinding playerController,
      @NonNull PlayerView playerView, @NonNull AppCompatTextView rightSeekTen) {
    this.rootView = rootView;
    this.bufferProgress = bufferProgress;
    this.closeAdButton = closeAdButton;
    this.container = container;
    this.leftSeekTen = leftSeekTen;
    this.messageButton = messageButton;
    this.messageTextView = messageTextView;
    this.messageView = messageView;
    this.playerController = playerController;
    this.playerView = playerView;
    this.rightSeekTen = rightSeekTen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned; attaching is left to addView.
    View root = inflater.inflate(R.layout.activity_player_base, parent, false);
    // Attaching needs a non-null parent; with the one-argument overload nothing is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBaseBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one that was not found.
    int id;
    // A break jumps straight to the throw after this block; the constructor is reached only when
    // every lookup succeeds.
    missingId: {
      // The first lookup that fails decides the reported id, even if later views are missing too.
      id = R.id.bufferProgress;
      ProgressBar bufferProgress = ViewBindings.findChildViewById(rootView, id);
      if (bufferProgress == null) {
        break missingId;
      }

      id = R.id.closeAdButton;
      AppCompatImageView closeAdButton = ViewBindings.findChildViewById(rootView, id);
      if (closeAdButton == null) {
        break missingId;
      }

      // container is the root itself, so it is cast rather than looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.leftSeekTen;
      AppCompatTextView leftSeekTen = ViewBindings.findChildViewById(rootView, id);
      if (leftSeekTen == null) {
        break missingId;
      }

      id = R.id.messageButton;
      AppCompatImageView messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      AppCompatTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.messageView;
      RelativeLayout messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.player_controller;
      // The included layout's root is found as a plain View under the id player_controller, which
      // is spelled differently from the field name.
      View playerController = ViewBindings.findChildViewById(rootView, id);
      if (playerController == null) {
        break missingId;
      }
      // Whatever lies inside the included root is left to PlayerControllerBinding.bind; only a
      // missing root is reported here.
      PlayerControllerBinding binding_playerController = PlayerControllerBinding.bind(playerController);

      id = R.id.playerView;
      // ExoPlayer's PlayerView, looked up like any other child.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rightSeekTen;
      AppCompatTextView rightSeekTen = ViewBindings.findChildViewById(rootView, id);
      if (rightSeekTen == null) {
        break missingId;
      }

      // rootView is cast here and was cast as container above, so both fields hold the same
      // layout.
      return new ActivityPlayerBaseBinding((ConstraintLayout) rootView, bufferProgress,
          closeAdButton, container, leftSeekTen, messageButton, messageTextView, messageView,
          binding_playerController, playerView, rightSeekTen);
    }
    // For a missing rightSeekTen, the message ends with the full resource name, of the form
    // package:id/rightSeekTen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
