/*
 * Binds the image_received_view_holder layout: a RelativeLayout root with a date text and an
 * image, exposed as dateTv and imageIv. inflate inflates the layout without attaching it, adds it
 * to the parent when asked, and returns bind on the root. bind looks up dateTv and then imageIv
 * and throws a NullPointerException naming the first missing one. When both are found, it builds
 * the binding with both references.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

public final class ImageReceivedViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final AppCompatImageView imageIv;

  private ImageReceivedViewHolderBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateTv,
      @NonNull AppCompatImageView imageIv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.imageIv = imageIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageReceivedViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageReceivedViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; the parent still shapes layout
    // params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.image_received_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageReceivedViewHolderBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // With dateTv present but imageIv absent, id is R.id.imageIv when the block exits, so the
    // message reports imageIv.
    missingId: {
      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.imageIv;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ImageReceivedViewHolderBinding((RelativeLayout) rootView, dateTv, imageIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
