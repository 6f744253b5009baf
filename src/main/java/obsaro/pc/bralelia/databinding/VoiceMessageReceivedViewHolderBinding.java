/*
 * Binds voice_message_received_view_holder while looking up no children. The binding holds only
 * the root ConstraintLayout, and getRoot returns it.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import obsaro.pc.bralelia.R;

public final class VoiceMessageReceivedViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private VoiceMessageReceivedViewHolderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceMessageReceivedViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the caller supplies LayoutParams when the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceMessageReceivedViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the ConstraintLayout root rather than parent.
    View root = inflater.inflate(R.layout.voice_message_received_view_holder, parent, false);
    if (attachToParent) {
      // Runs only when asked, and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceMessageReceivedViewHolderBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new VoiceMessageReceivedViewHolderBinding((ConstraintLayout) rootView);
  }
}
