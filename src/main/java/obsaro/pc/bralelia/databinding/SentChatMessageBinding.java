/*
 * Wraps the sent_chat_message layout so callers reach its card frame, message text, status icon
 * and time text through fields instead of repeated lookups. Either inflate overload creates the
 * layout and hands it to bind, which finds each child by id and builds the instance. bind can also
 * be called on a view that was inflated elsewhere. The instance only holds references, so it stays
 * valid as long as the views it wraps do.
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

public final class SentChatMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView frame;

  @NonNull
  public final BraleliaTextView message;

  @NonNull
  public final AppCompatImageView status;

  @NonNull
  public final BraleliaTextView time;

  private SentChatMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView frame, @NonNull BraleliaTextView message,
      @NonNull AppCompatImageView status, @NonNull BraleliaTextView time) {
    this.rootView = rootView;
    this.frame = frame;
    this.message = message;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachment off lets the inflater use the parent's layout
    // parameters without adding the view. The view is added below only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.sent_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentChatMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the error below.
    int id;
    missingId: {
      id = R.id.frame;
      MaterialCardView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.message;
      BraleliaTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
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

      // The cast throws ClassCastException if the root handed in is not a RelativeLayout, even
      // when all four children were found.
      return new SentChatMessageBinding((RelativeLayout) rootView, frame, message, status, time);
    }
    // id still holds the first id that was not found, because the lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
