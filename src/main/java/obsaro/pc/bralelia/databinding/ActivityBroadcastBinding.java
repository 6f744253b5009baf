/*
 * Binds the broadcast screen by looking up eleven views in the activity_broadcast layout under a
 * ConstraintLayout root. Two of them are included sub-layouts, which are wrapped at once in their
 * own bindings. bind checks each id in a fixed order and stops at the first one it cannot find.
 * The id variable carries that failure to a single throw naming the view. inflate only builds the
 * tree and defers to bind.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteza.gocoder.sdk.api.devices.WOWZCameraView;

import obsaro.pc.bralelia.R;

public final class ActivityBroadcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the included controller view, so that layout's children are
   * reached through this object.
   */
  @NonNull
  public final BroadcastControllerBinding broadcastController;

  @NonNull
  public final BroadcastControllerStartBinding broadcastControllerStart;

  @NonNull
  public final ProgressBar bufferProgress;

  @NonNull
  public final WOWZCameraView cameraView;

  @NonNull
  public final FrameLayout cameraViewContainer;

  /**
   * The same object as rootView. bind takes it from the root cast instead of an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A ConstraintLayout Group, looked up like any other view by its id.
   */
  @NonNull
  public final Group controllerGroup;

  @NonNull
  public final AppCompatTextView messageTextView;

  @NonNull
  public final RelativeLayout messageView;

  @NonNull
  public final AppCompatImageView stopBroadcastButton;

  @NonNull
  public final AppCompatImageView switchCameraButton;

  private ActivityBroadcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull BroadcastControllerBinding broadcastController,
      @NonNull BroadcastControllerStartBinding broadcastControllerStart,
      @NonNull ProgressBar bufferProgress, @NonNull WOWZCameraView cameraView,
      @NonNull FrameLayout cameraViewContainer, @NonNull ConstraintLayout container,
      @NonNull Group controllerGroup, @NonNull AppCompatTextView messageTextView,
      @NonNull RelativeLayout messageView, @NonNull AppCompatImageView stopBroadcastButton,
      @NonNull AppCompatImageView switchCameraButton) {
    this.rootView = rootView;
    this.broadcastController = broadcastController;
    this.broadcastControllerStart = broadcastControllerStart;
    this.bufferProgress = bufferProgress;
    this.cameraView = cameraView;
    this.cameraViewContainer = cameraViewContainer;
    this.container = container;
    this.controllerGroup = controllerGroup;
    this.messageTextView = messageTextView;
    this.messageView = messageView;
    this.stopBroadcastButton = stopBroadcastButton;
    this.switchCameraButton = switchCameraButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBroadcastBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // The lookups run in this order, and the first missing one wins. Views after it are never
    // looked up, so the message reports only one id even when several are absent.
    missingId: {
      id = R.id.broadcastController;
      View broadcastController = ViewBindings.findChildViewById(rootView, id);
      if (broadcastController == null) {
        break missingId;
      }
      // The nested bind runs only after the include's root is found. If a child inside the include
      // is missing, that nested bind throws its own error naming the child, not
      // R.id.broadcastController.
      BroadcastControllerBinding binding_broadcastController = BroadcastControllerBinding.bind(broadcastController);

      id = R.id.broadcastControllerStart;
      View broadcastControllerStart = ViewBindings.findChildViewById(rootView, id);
      if (broadcastControllerStart == null) {
        break missingId;
      }
      // Same pattern as the controller above, for the start sub-layout.
      BroadcastControllerStartBinding binding_broadcastControllerStart = BroadcastControllerStartBinding.bind(broadcastControllerStart);

      id = R.id.bufferProgress;
      ProgressBar bufferProgress = ViewBindings.findChildViewById(rootView, id);
      if (bufferProgress == null) {
        break missingId;
      }

      id = R.id.cameraView;
      WOWZCameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cameraViewContainer;
      FrameLayout cameraViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraViewContainer == null) {
        break missingId;
      }

      // Needs no lookup, so it can never reach the error path. If the root is not a
      // ConstraintLayout, it fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.controllerGroup;
      Group controllerGroup = ViewBindings.findChildViewById(rootView, id);
      if (controllerGroup == null) {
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

      id = R.id.stopBroadcastButton;
      AppCompatImageView stopBroadcastButton = ViewBindings.findChildViewById(rootView, id);
      if (stopBroadcastButton == null) {
        break missingId;
      }

      id = R.id.switchCameraButton;
      AppCompatImageView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }

      // rootView and container are passed as the same object.
      return new ActivityBroadcastBinding((ConstraintLayout) rootView, binding_broadcastController,
          binding_broadcastControllerStart, bufferProgress, cameraView, cameraViewContainer,
          container, controllerGroup, messageTextView, messageView, stopBroadcastButton,
          switchCameraButton);
    }
    // Reached only through a break, so id is always the last id assigned before the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
