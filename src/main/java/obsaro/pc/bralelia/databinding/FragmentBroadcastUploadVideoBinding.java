/*
 * Binds the fragment_broadcast_upload_video layout: a RelativeLayout root with an image button, a
 * FrameLayout, a MaterialButton, a text view and a VideoView. Both inflate methods go through
 * bind, which looks up each child by id in field order and throws a NullPointerException naming
 * the first absent one. The binding only keeps the references and adds no behaviour.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import obsaro.pc.bralelia.R;

/**
 * Every field is final and assigned once by the private constructor, which only bind reaches.
 */
public final class FragmentBroadcastUploadVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton addUploadBtn;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Held like any other child view; the binding starts no playback and keeps no video state.
   */
  @NonNull
  public final VideoView videoToLoad;

  private FragmentBroadcastUploadVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton addUploadBtn, @NonNull FrameLayout imageFrame,
      @NonNull MaterialButton nextBtn, @NonNull AppCompatTextView title,
      @NonNull VideoView videoToLoad) {
    this.rootView = rootView;
    this.addUploadBtn = addUploadBtn;
    this.imageFrame = imageFrame;
    this.nextBtn = nextBtn;
    this.title = title;
    this.videoToLoad = videoToLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied to the root.
   */
  @NonNull
  public static FragmentBroadcastUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent, with attach set to false, only to build layout params. addView runs
   * only when attachToParent is true, so parent must be non-null in that case.
   */
  @NonNull
  public static FragmentBroadcastUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_broadcast_upload_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters for the error: a layout lacking both nextBtn and title fails on nextBtn, the
   * earlier lookup.
   */
  @NonNull
  public static FragmentBroadcastUploadVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.addUploadBtn;
      AppCompatImageButton addUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (addUploadBtn == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoToLoad;
      VideoView videoToLoad = ViewBindings.findChildViewById(rootView, id);
      if (videoToLoad == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a different root type throws ClassCastException
      // even when all five children exist.
      return new FragmentBroadcastUploadVideoBinding((RelativeLayout) rootView, addUploadBtn,
          imageFrame, nextBtn, title, videoToLoad);
    }
    // id holds the view that was not found, giving a message such as
    // "obsaro.pc.bralelia:id/videoToLoad".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
