/*
 * Binds the videoview layout: a ConstraintLayout holding a play/pause image button and an
 * android.widget.VideoView. inflate builds the tree and passes the root to bind. bind finds both
 * children by id, button first, and throws a NullPointerException naming the first one missing.
 * getRoot returns the root.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

public final class VideoviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton playPauseButton;

  @NonNull
  public final VideoView videoView;

  private VideoviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton playPauseButton, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.playPauseButton = playPauseButton;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the layout root, not parent, comes back and reaches bind.
    View root = inflater.inflate(R.layout.videoview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.play_pause_button;
      AppCompatImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The layout id is video_view; a view with that id of another class throws
      // ClassCastException on this assignment.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed.
      return new VideoviewBinding((ConstraintLayout) rootView, playPauseButton, videoView);
    }
    // If play_pause_button is missing, the break leaves id at R.id.play_pause_button and
    // video_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
