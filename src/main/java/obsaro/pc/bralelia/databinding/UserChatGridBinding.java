/*
 * Binds the user_chat_grid layout, a ConstraintLayout root holding two image views and four text
 * views (dateTv, fullNameTv, messageTv, unreadCountTv). Both inflate overloads end in bind. bind
 * looks the children up in a fixed order and throws a NullPointerException naming the first id it
 * does not find. The root appears twice, as the private rootLayout returned by getRoot and as the
 * public rootView.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveRia.CustomTextView;

import obsaro.pc.bralelia.R;

public final class UserChatGridBinding implements ViewBinding {
  /**
   * This holds the same ConstraintLayout as the public rootView field; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView dateTv;

  @NonNull
  public final AppCompatTextView fullNameTv;

  @NonNull
  public final AppCompatTextView messageTv;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView statusIv;

  /**
   * This is typed as CustomTextView rather than an AppCompat view, so the layout's unreadCountTv
   * must be that class.
   */
  @NonNull
  public final CustomTextView unreadCountTv;

  @NonNull
  public final AppCompatImageView userPictureIv;

  private UserChatGridBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView dateTv, @NonNull AppCompatTextView fullNameTv,
      @NonNull AppCompatTextView messageTv, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView statusIv, @NonNull CustomTextView unreadCountTv,
      @NonNull AppCompatImageView userPictureIv) {
    this.rootLayout = rootLayout;
    this.dateTv = dateTv;
    this.fullNameTv = fullNameTv;
    this.messageTv = messageTv;
    this.rootView = rootView;
    this.statusIv = statusIv;
    this.unreadCountTv = unreadCountTv;
    this.userPictureIv = userPictureIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserChatGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserChatGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the user_chat_grid root instead of parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.user_chat_grid, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserChatGridBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in the order dateTv, fullNameTv, messageTv, statusIv, unreadCountTv,
      // userPictureIv. Any earlier gap stops the search, so only the first missing id is reported.
      id = R.id.dateTv;
      AppCompatTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.fullNameTv;
      AppCompatTextView fullNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTv == null) {
        break missingId;
      }

      id = R.id.messageTv;
      AppCompatTextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a ConstraintLayout but has the first
      // three children throws ClassCastException here, while one lacking any of those three gets
      // the missing-id message instead.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.statusIv;
      AppCompatImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.unreadCountTv;
      // The generic result is cast to CustomTextView on assignment, so a view with this id of
      // another class throws ClassCastException.
      CustomTextView unreadCountTv = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountTv == null) {
        break missingId;
      }

      id = R.id.userPictureIv;
      AppCompatImageView userPictureIv = ViewBindings.findChildViewById(rootView, id);
      if (userPictureIv == null) {
        break missingId;
      }

      // The same root object fills both rootLayout and rootView, once through the cast and once
      // through rootView2.
      return new UserChatGridBinding((ConstraintLayout) rootView, dateTv, fullNameTv, messageTv,
          rootView2, statusIv, unreadCountTv, userPictureIv);
    }
    // id holds the first failing id. Example: with dateTv through messageTv present and statusIv
    // absent, id is R.id.statusIv and the message ends in ":id/statusIv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
