/*
 * Binds voice_message_received_message_grid: a RelativeLayout holding download and toggle image
 * buttons, duration and time text views, a MaterialCardView frame, two ContentLoadingProgressBars
 * found by the ids progress and progress_indeterminate, and a SeekBar. inflate builds the tree and
 * gives its root to bind. bind looks up all eight children in field order and returns them as
 * public final fields. The first child not found stops the lookups with a NullPointerException
 * carrying its resource name.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class VoiceMessageReceivedMessageGridBinding implements ViewBinding {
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

  /**
   * Bound from the id progress_indeterminate. bind requires it separately from progress, so the
   * layout must keep both bars.
   */
  @NonNull
  public final ContentLoadingProgressBar progressIndeterminate;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final BraleliaTextView time;

  @NonNull
  public final AppCompatImageButton toggleBtn;

  private VoiceMessageReceivedMessageGridBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton download, @NonNull BraleliaTextView duration,
      @NonNull MaterialCardView frame, @NonNull ContentLoadingProgressBar progress,
      @NonNull ContentLoadingProgressBar progressIndeterminate, @NonNull SeekBar seekbar,
      @NonNull BraleliaTextView time, @NonNull AppCompatImageButton toggleBtn) {
    this.rootView = rootView;
    this.download = download;
    this.duration = duration;
    this.frame = frame;
    this.progress = progress;
    this.progressIndeterminate = progressIndeterminate;
    this.seekbar = seekbar;
    this.time = time;
    this.toggleBtn = toggleBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceMessageReceivedMessageGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach; the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceMessageReceivedMessageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the RelativeLayout root comes back; passing true would return parent
    // and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.voice_message_received_message_grid, parent, false);
    if (attachToParent) {
      // Only when asked; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceMessageReceivedMessageGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.download;
      // The type is inferred from this assignment, so a view with id download that is not an
      // AppCompatImageButton throws ClassCastException instead of producing null.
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
      // Both progress bars share one type, so a swapped id between them would still bind without
      // error.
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

      // The root cast runs only after all eight lookups pass; a non-RelativeLayout root then
      // throws ClassCastException.
      return new VoiceMessageReceivedMessageGridBinding((RelativeLayout) rootView, download,
          duration, frame, progress, progressIndeterminate, seekbar, time, toggleBtn);
    }
    // For example, if seekbar is absent, download through progress_indeterminate are found, id is
    // left at R.id.seekbar, and time and toggleBtn are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
