/*
 * Binds the voice_message_sent_view_holder layout, a ConstraintLayout with a play/pause button and
 * a slider, to typed fields. inflate builds the layout and passes its root to bind. bind finds
 * both children by id and returns a binding, or throws a NullPointerException naming the first id
 * it could not find.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import obsaro.pc.bralelia.R;

public final class VoiceMessageSentViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton playPauseButton;

  @NonNull
  public final Slider slider;

  private VoiceMessageSentViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton playPauseButton, @NonNull Slider slider) {
    this.rootView = rootView;
    this.playPauseButton = playPauseButton;
    this.slider = slider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceMessageSentViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceMessageSentViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent without adding it.
    // Attaching through inflate would return parent instead of the new root, so the add is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.voice_message_sent_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceMessageSentViewHolderBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the view that was not found.
    int id;
    // playPauseButton is checked before slider, so if both are absent the error names
    // playPauseButton.
    missingId: {
      id = R.id.playPauseButton;
      MaterialButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new VoiceMessageSentViewHolderBinding((ConstraintLayout) rootView, playPauseButton,
          slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
