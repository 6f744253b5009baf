/*
 * Binds the incoming_call_notification_layout, a RelativeLayout root holding answer and decline
 * buttons, an app icon, title and subtitle texts and a user picture. inflate produces the view
 * tree, optionally adds it to a parent, and hands the root to bind. bind finds six children one
 * after another and stores them in final fields. Any missing child stops the search and is
 * reported by resource name in a NullPointerException, so a returned binding always has all six
 * views.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

public final class IncomingCallNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button answerButton;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView userPictureIv;

  private IncomingCallNotificationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button answerButton, @NonNull ImageView appIcon, @NonNull Button declineButton,
      @NonNull TextView subtitleTv, @NonNull TextView titleTv, @NonNull ImageView userPictureIv) {
    this.rootView = rootView;
    this.answerButton = answerButton;
    this.appIcon = appIcon;
    this.declineButton = declineButton;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
    this.userPictureIv = userPictureIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingCallNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingCallNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.incoming_call_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingCallNotificationLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The six lookups run as answerButton, appIcon, declineButton, subtitleTv, titleTv,
    // userPictureIv. If the first three are found and subtitleTv is missing, id is R.id.subtitleTv
    // at the break, and titleTv and userPictureIv are never looked up.
    missingId: {
      id = R.id.answerButton;
      Button answerButton = ViewBindings.findChildViewById(rootView, id);
      if (answerButton == null) {
        break missingId;
      }

      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.declineButton;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.userPictureIv;
      ImageView userPictureIv = ViewBindings.findChildViewById(rootView, id);
      if (userPictureIv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new IncomingCallNotificationLayoutBinding((RelativeLayout) rootView, answerButton,
          appIcon, declineButton, subtitleTv, titleTv, userPictureIv);
    }
    // getResourceName gives the "package:id/name" form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
