/*
 * Binds the force-update layout, rooted at a RelativeLayout, to an image, two BraleliaTextViews
 * and an update button. bind resolves the four ids in order and throws on the first missing one.
 * Callers of either inflate overload therefore receive either a fully populated binding or an
 * exception.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

/**
 * Field names are camelCase forms of the snake_case ids used in bind, such as messageText for
 * R.id.message_text.
 */
public final class FragmentForceUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageIv;

  @NonNull
  public final BraleliaTextView messageText;

  @NonNull
  public final MaterialButton updateButton;

  @NonNull
  public final BraleliaTextView updateDateText;

  private FragmentForceUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageIv, @NonNull BraleliaTextView messageText,
      @NonNull MaterialButton updateButton, @NonNull BraleliaTextView updateDateText) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.messageText = messageText;
    this.updateButton = updateButton;
    this.updateDateText = updateDateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without the inflater attaching it. Attaching, if asked for, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForceUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the throw after the block can report the one that
    // failed.
    missingId: {
      id = R.id.imageIv;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.message_text;
      BraleliaTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.update_button;
      MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.update_date_text;
      BraleliaTextView updateDateText = ViewBindings.findChildViewById(rootView, id);
      if (updateDateText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentForceUpdateBinding((RelativeLayout) rootView, imageIv, messageText,
          updateButton, updateDateText);
    }
    // Example: if imageIv and message_text are present but update_button is absent, the message
    // names update_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
