/*
 * Holds typed references to the views of the activity_voice_call layout: answer and end buttons, a
 * message area, a progress bar, a user image, and nested bindings for the footer and header.
 * inflate builds the layout and hands its root to bind. bind looks up each required view in order
 * and either constructs the binding or throws a NullPointerException naming the first missing id.
 * Every field here also appears with the same type in ActivityVideoCallBinding, which adds the
 * video views and messageText.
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

import obsaro.pc.bralelia.R;

public final class ActivityVoiceCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton answerButton;

  /**
   * Same object as rootView, obtained by casting the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FloatingActionButton endButton;

  @NonNull
  public final FloatingActionButton endIncomingButton;

  @NonNull
  public final AppCompatTextView messageTextView;

  @NonNull
  public final RelativeLayout messageView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView userImage;

  /**
   * Nested binding made by VoipFooterBinding.bind from the view with id voip_footer.
   */
  @NonNull
  public final VoipFooterBinding voipFooter;

  @NonNull
  public final VoipHeaderBinding voipHeader;

  private ActivityVoiceCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton answerButton, @NonNull ConstraintLayout container,
      @NonNull FloatingActionButton endButton, @NonNull FloatingActionButton endIncomingButton,
      @NonNull AppCompatTextView messageTextView, @NonNull RelativeLayout messageView,
      @NonNull ProgressBar progress, @NonNull AppCompatImageView userImage,
      @NonNull VoipFooterBinding voipFooter, @NonNull VoipHeaderBinding voipHeader) {
    this.rootView = rootView;
    this.answerButton = answerButton;
    this.container = container;
    this.endButton = endButton;
    this.endIncomingButton = endIncomingButton;
    this.messageTextView = messageTextView;
    this.messageView = messageView;
    this.progress = progress;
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
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the caller to attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflation never attaches the view, and addView does that only when asked, so attachToRoot
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_voice_call, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run from answerButton through voip_header; for example, with both progress and
      // userImage missing, the message names progress.
      id = R.id.answerButton;
      FloatingActionButton answerButton = ViewBindings.findChildViewById(rootView, id);
      if (answerButton == null) {
        break missingId;
      }

      // This casts the root itself, so a root that is not a ConstraintLayout throws
      // ClassCastException here, right after answerButton is found.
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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.userImage;
      AppCompatImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.voip_footer;
      // Fetched as a plain View because it is passed to VoipFooterBinding.bind rather than stored
      // directly.
      View voipFooter = ViewBindings.findChildViewById(rootView, id);
      if (voipFooter == null) {
        break missingId;
      }
      VoipFooterBinding binding_voipFooter = VoipFooterBinding.bind(voipFooter);

      id = R.id.voip_header;
      View voipHeader = ViewBindings.findChildViewById(rootView, id);
      if (voipHeader == null) {
        break missingId;
      }
      VoipHeaderBinding binding_voipHeader = VoipHeaderBinding.bind(voipHeader);

      return new ActivityVoiceCallBinding((ConstraintLayout) rootView, answerButton, container,
          endButton, endIncomingButton, messageTextView, messageView, progress, userImage,
          binding_voipFooter, binding_voipHeader);
    }
    // id is whichever lookup just returned null; getResourceName turns it into a
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
