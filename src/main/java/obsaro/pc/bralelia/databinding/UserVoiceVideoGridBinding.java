/*
 * Binds the user_voice_video_grid layout: a ConstraintLayout root holding date, duration and
 * full-name text views, an info button, a status image and a user picture. Callers use inflate,
 * which builds the view tree and hands its root to bind. bind looks up each child by id and stops
 * at the first one not found, throwing a NullPointerException that names it, so renaming or
 * dropping an id in the layout fails here. The root is stored twice, as the private rootView_ that
 * getRoot returns and as the public rootView field; both point at the same ConstraintLayout.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

public final class UserVoiceVideoGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatTextView dateTv;

  @NonNull
  public final AppCompatTextView durationTv;

  @NonNull
  public final AppCompatTextView fullNameTv;

  @NonNull
  public final AppCompatImageButton infoBtn;

  /**
   * Holds the same ConstraintLayout as rootView_; bind passes the root cast once for each of the
   * two fields.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView statusIv;

  @NonNull
  public final AppCompatImageView userPictureIv;

  private UserVoiceVideoGridBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatTextView dateTv, @NonNull AppCompatTextView durationTv,
      @NonNull AppCompatTextView fullNameTv, @NonNull AppCompatImageButton infoBtn,
      @NonNull ConstraintLayout rootView, @NonNull AppCompatImageView statusIv,
      @NonNull AppCompatImageView userPictureIv) {
    this.rootView_ = rootView_;
    this.dateTv = dateTv;
    this.durationTv = durationTv;
    this.fullNameTv = fullNameTv;
    this.infoBtn = infoBtn;
    this.rootView = rootView;
    this.statusIv = statusIv;
    this.userPictureIv = userPictureIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UserVoiceVideoGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes get no parent LayoutParams; whoever
    // adds the view to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserVoiceVideoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because inflating with attach set to
    // true would return parent rather than the layout root, and bind would then search the wrong
    // view. parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.user_voice_video_grid, parent, false);
    if (attachToParent) {
      // parent is @Nullable, so calling with attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserVoiceVideoGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.dateTv;
      AppCompatTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.durationTv;
      AppCompatTextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.fullNameTv;
      AppCompatTextView fullNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTv == null) {
        break missingId;
      }

      id = R.id.infoBtn;
      AppCompatImageButton infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      // The cast comes after the first four lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only once dateTv through infoBtn are all found; a missing view
      // among those four is reported first.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.statusIv;
      AppCompatImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.userPictureIv;
      AppCompatImageView userPictureIv = ViewBindings.findChildViewById(rootView, id);
      if (userPictureIv == null) {
        break missingId;
      }

      // The first argument fills rootView_ and the sixth fills rootView; both are the same root
      // view.
      return new UserVoiceVideoGridBinding((ConstraintLayout) rootView, dateTv, durationTv,
          fullNameTv, infoBtn, rootView_, statusIv, userPictureIv);
    }
    // For example, with userPictureIv absent, every earlier lookup succeeds and id still holds
    // R.id.userPictureIv at the break. The message then ends in its full resource name, of the
    // form package:id/userPictureIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
