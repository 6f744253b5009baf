/*
 * Holds typed references to the views of the activity_video_call layout: answer and end buttons,
 * two Twilio VideoView surfaces with their RelativeLayout holders, message views, a progress bar,
 * a user image, and a footer and header. inflate builds the layout and hands its root to bind.
 * bind finds each child in a fixed order, stops at the first id that is absent and throws a
 * NullPointerException that names it. For the footer and header, bind finds a plain View and
 * passes it to VoipFooterBinding.bind or VoipHeaderBinding.bind, then stores the nested bindings
 * instead of raw views.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.twilio.video.VideoView;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class ActivityVideoCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton answerButton;

  /**
   * Same object as rootView, taken from the root by cast rather than found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FloatingActionButton endButton;

  @NonNull
  public final FloatingActionButton endIncomingButton;

  @NonNull
  public final RelativeLayout localVideo;

  @NonNull
  public final BraleliaTextView messageText;

  @NonNull
  public final AppCompatTextView messageTextView;

  @NonNull
  public final RelativeLayout messageView;

  @NonNull
  public final VideoView primaryVideoView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout remoteVideo;

  @NonNull
  public final VideoView thumbnailVideoView;

  @NonNull
  public final AppCompatImageView userImage;

  /**
   * Nested binding built from the view with id voip_footer, not a raw View; voipHeader below is
   * built the same way from voip_header.
   */
  @NonNull
  public final VoipFooterBinding voipFooter;

  @NonNull
  public final VoipHeaderBinding voipHeader;

  private ActivityVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton answerButton, @NonNull ConstraintLayout container,
      @NonNull FloatingActionButton endButton, @NonNull FloatingActionButton endIncomingButton,
      @NonNull RelativeLayout localVideo, @NonNull BraleliaTextView messageText,
      @NonNull AppCompatTextView messageTextView, @NonNull RelativeLayout messageView,
      @NonNull VideoView primaryVideoView, @NonNull ProgressBar progress,
      @NonNull RelativeLayout remoteVideo, @NonNull VideoView thumbnailVideoView,
      @NonNull AppCompatImageView userImage, @NonNull VoipFooterBinding voipFooter,
      @NonNull VoipHeaderBinding voipHeader) {
    this.rootView = rootView;
    this.answerButton = answerButton;
    this.container = container;
    this.endButton = endButton;
    this.endIncomingButton = endIncomingButton;
    this.localVideo = localVideo;
    this.messageText = messageText;
    this.messageTextView = messageTextView;
    this.messageView = messageView;
    this.primaryVideoView = primaryVideoView;
    this.progress = progress;
    this.remoteVideo = remoteVideo;
    this.thumbnailVideoView = thumbnailVideoView;
    this.userImage = userImage;
    this.voipFooter = voipFooter;
    this.voipHeader = voipHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflation never attaches the view, and the addView below does that, so attachToRoot true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Failure order follows these lookups, from answerButton first to voip_header last; for
      // example, if both messageText and progress are missing, the exception names messageText.
      id = R.id.answerButton;
      FloatingActionButton answerButton = ViewBindings.findChildViewById(rootView, id);
      if (answerButton == null) {
        break missingId;
      }

      // This casts the root itself, so a root that is not a ConstraintLayout throws
      // ClassCastException here once answerButton has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.endButton;
      FloatingActionButton endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.endIncomingButton;
      FloatingActionButton endIncomingButton = ViewBindings.findChildViewById(rootView, id);
      if (endIncomingButton == null) {
        break missingId;
      }

      id = R.id.localVideo;
      RelativeLayout localVideo = ViewBindings.findChildViewById(rootView, id);
      if (localVideo == null) {
        break missingId;
      }

      id = R.id.messageText;
      BraleliaTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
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

      // Both VideoView surfaces are required, so a layout missing either one makes bind throw
      // rather than return a binding without it.
      id = R.id.primaryVideoView;
      VideoView primaryVideoView = ViewBindings.findChildViewById(rootView, id);
      if (primaryVideoView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remoteVideo;
      RelativeLayout remoteVideo = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideo == null) {
        break missingId;
      }

      id = R.id.thumbnailVideoView;
      VideoView thumbnailVideoView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailVideoView == null) {
        break missingId;
      }

      id = R.id.userImage;
      AppCompatImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.voip_footer;
      // Fetched as a plain View because it is handed to VoipFooterBinding.bind rather than stored
      // directly.
      View voipFooter = ViewBindings.findChildViewById(rootView, id);
      if (voipFooter == null) {
        break missingId;
      }
      // The footer is bound before the header is even looked up, so any exception from
      // VoipFooterBinding.bind surfaces ahead of a missing voip_header.
      VoipFooterBinding binding_voipFooter = VoipFooterBinding.bind(voipFooter);

      id = R.id.voip_header;
      View voipHeader = ViewBindings.findChildViewById(rootView, id);
      if (voipHeader == null) {
        break missingId;
      }
      VoipHeaderBinding binding_voipHeader = VoipHeaderBinding.bind(voipHeader);

      return new ActivityVideoCallBinding((ConstraintLayout) rootView, answerButton, container,
          endButton, endIncomingButton, localVideo, messageText, messageTextView, messageView,
          primaryVideoView, progress, remoteVideo, thumbnailVideoView, userImage, binding_voipFooter,
          binding_voipHeader);
    }
    // id still holds the value from the failed lookup, because each break comes right after the
    // null check for the id just assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
