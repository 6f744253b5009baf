/*
 * Wraps the sender_chat_image layout, a RelativeLayout holding a card frame, an image, a status
 * icon and a time label. inflate builds the tree and passes it to bind. bind finds each child in
 * turn and either returns a fully filled, immutable binding or throws naming the first absent
 * view.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class SenderChatImageBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView frame;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView status;

  @NonNull
  public final BraleliaTextView time;

  private SenderChatImageBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView frame,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView status,
      @NonNull BraleliaTextView time) {
    this.rootView = rootView;
    this.frame = frame;
    this.image = image;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SenderChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller adds the root and supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SenderChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. It happens once below when requested, and a
    // null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.sender_chat_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SenderChatImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The order is frame, image, status, time. Because image and status share the
      // AppCompatImageView type, each is matched only by its own id.
      id = R.id.frame;
      MaterialCardView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // All four lookups succeeded. A root that is not a RelativeLayout fails at this cast.
      return new SenderChatImageBinding((RelativeLayout) rootView, frame, image, status, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failing id is converted to its resource name for the message, for example the status id
    // when the layout has no status icon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
