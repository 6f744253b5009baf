/*
 * Binds the receiver_chat_image layout to typed fields for its card frame, image and time text.
 * Both inflate overloads create the tree and hand it to bind. bind resolves the three children in
 * the order frame, image, time, and either constructs the binding or throws for the first one
 * missing.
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

/**
 * Holds the views of R.layout.receiver_chat_image. The root must be a RelativeLayout with a
 * MaterialCardView frame, an AppCompatImageView image and a BraleliaTextView time below it.
 */
public final class ReceiverChatImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView frame;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final BraleliaTextView time;

  private ReceiverChatImageBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView frame, @NonNull AppCompatImageView image,
      @NonNull BraleliaTextView time) {
    this.rootView = rootView;
    this.frame = frame;
    this.image = image;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiverChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiverChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the returned view the layout root for bind. Attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.receiver_chat_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiverChatImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.frame;
      MaterialCardView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // If frame is present but image and time are both missing, the break leaves here with id set
      // to image, so the message names image and time is never looked up.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.time;
      BraleliaTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The constructor is private, so this is the only place instances are made, and it runs only
      // once all three lookups returned non-null views.
      return new ReceiverChatImageBinding((RelativeLayout) rootView, frame, image, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
