package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

/**
 * Holds the views of R.layout.received_chat_message. The root must be a RelativeLayout with a
 * MaterialCardView frame and two BraleliaTextViews below it.
 */
public final class ReceivedChatMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView frame;

  @NonNull
  public final BraleliaTextView message;

  @NonNull
  public final BraleliaTextView time;

  private ReceivedChatMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView frame, @NonNull BraleliaTextView message,
      @NonNull BraleliaTextView time) {
    this.rootView = rootView;
    this.frame = frame;
    this.message = message;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceivedChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceivedChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. Only attachToParent decides whether
    // parent.addView is called.
    View root = inflater.inflate(R.layout.received_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivedChatMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids frame, message and time are also used by other layouts. Each lookup only searches
      // below this rootView, so they do not clash.
      id = R.id.frame;
      MaterialCardView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.message;
      // If the view with id message is not a BraleliaTextView, the assignment throws
      // ClassCastException instead of reaching the missing-view error.
      BraleliaTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.time;
      BraleliaTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ReceivedChatMessageBinding((RelativeLayout) rootView, frame, message, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
