/*
 * Binds the attachments_dialog layout, a RelativeLayout root holding two FloatingActionButtons
 * found by the camera and gallery ids. inflate produces the view tree and passes its root to bind.
 * bind looks up camera and then gallery and returns the binding only when both exist. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import obsaro.pc.bralelia.R;

public final class AttachmentsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton camera;

  @NonNull
  public final FloatingActionButton gallery;

  private AttachmentsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton camera, @NonNull FloatingActionButton gallery) {
    this.rootView = rootView;
    this.camera = camera;
    this.gallery = gallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the result the layout root rather than parent, which bind needs;
    // the manual addView then attaches it when requested.
    View root = inflater.inflate(R.layout.attachments_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentsDialogBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.camera;
      FloatingActionButton camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      // This is reached only after camera was found, so if gallery alone is absent the message
      // names gallery. If both are absent it names camera, because the break happens at the first
      // miss.
      id = R.id.gallery;
      FloatingActionButton gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      return new AttachmentsDialogBinding((RelativeLayout) rootView, camera, gallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
