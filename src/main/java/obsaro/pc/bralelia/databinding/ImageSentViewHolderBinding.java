/*
 * Binds the image_sent_view_holder layout, a ConstraintLayout root with a date text, a
 * failed-image button, the image, a progress bar and a sending status frame. inflate creates the
 * view detached from the parent, attaches it by hand when requested and passes the root to bind.
 * bind resolves the five children in a fixed order and keeps each one as a final field. The first
 * null lookup leaves its id in place and becomes a NullPointerException carrying that id's
 * resource name, so a binding is produced only when all five views exist.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

public final class ImageSentViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageButton failedImageBtn;

  @NonNull
  public final AppCompatImageView imageIv;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final FrameLayout sendingStatusFrame;

  private ImageSentViewHolderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTv,
      @NonNull ImageButton failedImageBtn, @NonNull AppCompatImageView imageIv,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull FrameLayout sendingStatusFrame) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.failedImageBtn = failedImageBtn;
    this.imageIv = imageIv;
    this.progressBar = progressBar;
    this.sendingStatusFrame = sendingStatusFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSentViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSentViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; parent only supplies layout params and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.image_sent_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSentViewHolderBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in the order dateTv, failedImageBtn, imageIv, progressBar, sendingStatusFrame.
    // If progressBar and sendingStatusFrame are both absent, the exit happens at progressBar, so
    // only that name is reported and sendingStatusFrame is never searched.
    missingId: {
      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.failedImageBtn;
      ImageButton failedImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (failedImageBtn == null) {
        break missingId;
      }

      id = R.id.imageIv;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sendingStatusFrame;
      FrameLayout sendingStatusFrame = ViewBindings.findChildViewById(rootView, id);
      if (sendingStatusFrame == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException on this
      // cast.
      return new ImageSentViewHolderBinding((ConstraintLayout) rootView, dateTv, failedImageBtn,
          imageIv, progressBar, sendingStatusFrame);
    }
    // The numeric id is turned into its resource name so the message points to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
