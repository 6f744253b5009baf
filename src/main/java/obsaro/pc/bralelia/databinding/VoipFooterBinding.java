/*
 * Binds the voip_footer layout, whose LinearLayoutCompat root holds four check boxes, to typed
 * fields. inflate creates the layout and passes the root to bind, which looks up each check box by
 * id in turn. The footer field is the root itself, taken by cast rather than by lookup. The first
 * id not found ends bind with a NullPointerException naming that resource.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

public final class VoipFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox cameraButton;

  @NonNull
  public final AppCompatCheckBox cameraSwitch;

  @NonNull
  public final LinearLayoutCompat footer;

  @NonNull
  public final AppCompatCheckBox muteButton;

  @NonNull
  public final AppCompatCheckBox speakerButton;

  private VoipFooterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox cameraButton, @NonNull AppCompatCheckBox cameraSwitch,
      @NonNull LinearLayoutCompat footer, @NonNull AppCompatCheckBox muteButton,
      @NonNull AppCompatCheckBox speakerButton) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.cameraSwitch = cameraSwitch;
    this.footer = footer;
    this.muteButton = muteButton;
    this.speakerButton = speakerButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VoipFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoipFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the footer itself; attaching through
    // inflate would return parent.
    View root = inflater.inflate(R.layout.voip_footer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoipFooterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the view that was not found.
    int id;
    missingId: {
      id = R.id.cameraButton;
      AppCompatCheckBox cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.cameraSwitch;
      AppCompatCheckBox cameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitch == null) {
        break missingId;
      }

      // footer is the root view itself, so no lookup or null check applies. A root of another type
      // throws ClassCastException here instead of the missing-view error.
      LinearLayoutCompat footer = (LinearLayoutCompat) rootView;

      id = R.id.muteButton;
      AppCompatCheckBox muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.speakerButton;
      AppCompatCheckBox speakerButton = ViewBindings.findChildViewById(rootView, id);
      if (speakerButton == null) {
        break missingId;
      }

      // rootView and footer are passed as the same object, so getRoot() and footer return one
      // view.
      return new VoipFooterBinding((LinearLayoutCompat) rootView, cameraButton, cameraSwitch, footer,
          muteButton, speakerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
