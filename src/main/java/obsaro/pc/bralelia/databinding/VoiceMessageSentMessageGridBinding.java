/*
 * Binds the voice_message_sent_message_grid layout to typed fields, so callers reach its nine
 * child views without repeated lookups. Either inflate overload builds the layout and passes its
 * root to bind. bind finds each child by id in a fixed order and builds the binding only when all
 * are present. When a child is absent, lookup stops at that id and a NullPointerException naming
 * the resource is thrown. The binding holds final references only, so it always reflects the view
 * tree it was bound to.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class VoiceMessageSentMessageGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton download;

  @NonNull
  public final BraleliaTextView duration;

  @NonNull
  public final MaterialCardView frame;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final ContentLoadingProgressBar progressIndeterminate;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final AppCompatImageView status;

  @NonNull
  public final BraleliaTextView time;

  @NonNull
  public final AppCompatImageButton toggleBtn;

  private VoiceMessageSentMessageGridBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton download, @NonNull BraleliaTextView duration,
      @NonNull MaterialCardView frame, @NonNull ContentLoadingProgressBar progress,
      @NonNull ContentLoadingProgressBar progressIndeterminate, @NonNull SeekBar seekbar,
      @NonNull AppCompatImageView status, @NonNull BraleliaTextView time,
      @NonNull AppCompatImageButton toggleBtn) {
    this.rootView = rootView;
    this.download = download;
    this.duration = duration;
    this.frame = frame;
    this.progress = progress;
    this.progressIndeterminate = progressIndeterminate;
    this.seekbar = seekbar;
    this.status = status;
    this.time = time;
    this.toggleBtn = toggleBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceMessageSentMessageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceMessageSentMessageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching. A non-null parent still supplies the root's
    // layout params. Attaching separately below lets bind run on the new root, because inflating
    // with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.voice_message_sent_message_grid, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceMessageSentMessageGridBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the view that was not found.
    int id;
    // Lookups run in field order, so when several children are absent the message names the first.
    // For example, with duration and seekbar both gone, the break happens at R.id.duration and
    // seekbar is never searched.
    missingId: {
      id = R.id.download;
      AppCompatImageButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.duration;
      BraleliaTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.frame;
      MaterialCardView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_indeterminate;
      ContentLoadingProgressBar progressIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (progressIndeterminate == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      BraleliaTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toggleBtn;
      AppCompatImageButton toggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtn == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the layout's root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new VoiceMessageSentMessageGridBinding((RelativeLayout) rootView, download, duration,
          frame, progress, progressIndeterminate, seekbar, status, time, toggleBtn);
    }
    // id still holds the value set just before the failed lookup; it is turned here into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
