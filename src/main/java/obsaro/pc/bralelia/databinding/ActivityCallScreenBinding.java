/*
 * Binds the call screen layout, under a CoordinatorLayout root, to a holder with ten child views.
 * These cover the caller's name and image, call state, duration, cost, and the hangup, mute and
 * speaker buttons. bind looks each up by id in a fixed order and returns the holder only when all
 * are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class ActivityCallScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * BraleliaTextView is a project text view. The lookup is typed to it, so a view with this id of
   * another class fails at the assignment with ClassCastException.
   */
  @NonNull
  public final BraleliaTextView callDuration;

  @NonNull
  public final BraleliaTextView callState;

  @NonNull
  public final BraleliaTextView cost;

  @NonNull
  public final FloatingActionButton hangupButton;

  @NonNull
  public final AppCompatImageButton muteButton;

  @NonNull
  public final BraleliaTextView remoteUserName;

  @NonNull
  public final AppCompatImageButton speakerButton;

  @NonNull
  public final LinearLayout upperLayout;

  @NonNull
  public final AppCompatImageView userImage;

  private ActivityCallScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull BraleliaTextView callDuration,
      @NonNull BraleliaTextView callState, @NonNull BraleliaTextView cost,
      @NonNull FloatingActionButton hangupButton, @NonNull AppCompatImageButton muteButton,
      @NonNull BraleliaTextView remoteUserName, @NonNull AppCompatImageButton speakerButton,
      @NonNull LinearLayout upperLayout, @NonNull AppCompatImageView userImage) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.callDuration = callDuration;
    this.callState = callState;
    this.cost = cost;
    this.hangupButton = hangupButton;
    this.muteButton = muteButton;
    this.remoteUserName = remoteUserName;
    this.speakerButton = speakerButton;
    this.upperLayout = upperLayout;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallScreenBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    missingId: {
      // Layout ids mix snake_case and camelCase, while fields are always camelCase. For example,
      // R.id.bottom_layout becomes bottomLayout, and R.id.hangupButton stays hangupButton.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.call_duration;
      BraleliaTextView callDuration = ViewBindings.findChildViewById(rootView, id);
      if (callDuration == null) {
        break missingId;
      }

      id = R.id.call_state;
      BraleliaTextView callState = ViewBindings.findChildViewById(rootView, id);
      if (callState == null) {
        break missingId;
      }

      id = R.id.cost;
      BraleliaTextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.hangupButton;
      // Typed as a FloatingActionButton, unlike the mute and speaker controls, which are
      // AppCompatImageButtons.
      FloatingActionButton hangupButton = ViewBindings.findChildViewById(rootView, id);
      if (hangupButton == null) {
        break missingId;
      }

      id = R.id.muteButton;
      AppCompatImageButton muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.remote_user_name;
      BraleliaTextView remoteUserName = ViewBindings.findChildViewById(rootView, id);
      if (remoteUserName == null) {
        break missingId;
      }

      id = R.id.speakerButton;
      AppCompatImageButton speakerButton = ViewBindings.findChildViewById(rootView, id);
      if (speakerButton == null) {
        break missingId;
      }

      id = R.id.upper_layout;
      LinearLayout upperLayout = ViewBindings.findChildViewById(rootView, id);
      if (upperLayout == null) {
        break missingId;
      }

      // Last lookup. If it fails, id holds R.id.user_image and the message names that view.
      id = R.id.user_image;
      AppCompatImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The cast of rootView happens only after all ten lookups succeed, so a missing child is
      // reported before any root type mismatch.
      return new ActivityCallScreenBinding((CoordinatorLayout) rootView, bottomLayout, callDuration,
          callState, cost, hangupButton, muteButton, remoteUserName, speakerButton, upperLayout,
          userImage);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
