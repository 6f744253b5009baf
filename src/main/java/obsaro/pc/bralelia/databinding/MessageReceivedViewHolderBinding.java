/*
 * Binds the message_received_view_holder layout, a ConstraintLayout root with a date TextView and
 * a message AppCompatTextView. inflate creates the tree and passes it to bind, which finds both
 * children by id, dateTv first, and either returns a fully populated binding or throws naming the
 * first missing id.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

public final class MessageReceivedViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain TextView, unlike messageTv, so only TextView methods are available on it
   * without a cast.
   */
  @NonNull
  public final TextView dateTv;

  @NonNull
  public final AppCompatTextView messageTv;

  private MessageReceivedViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTv, @NonNull AppCompatTextView messageTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.messageTv = messageTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageReceivedViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageReceivedViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true the parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.message_received_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageReceivedViewHolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.messageTv;
      AppCompatTextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last; a root of another type fails with ClassCastException
      // after both lookups have passed.
      return new MessageReceivedViewHolderBinding((ConstraintLayout) rootView, dateTv, messageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
