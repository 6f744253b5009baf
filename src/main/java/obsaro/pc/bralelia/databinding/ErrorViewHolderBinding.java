/*
 * Holds typed references to the root LinearLayout and the three child views of
 * R.layout.error_view_holder. A caller gets an instance from either inflate method, which ends in
 * bind, or by passing an already inflated view straight to bind. bind resolves each id once, and
 * the fields stay fixed for the life of the binding.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

public final class ErrorViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageIv;

  @NonNull
  public final AppCompatTextView subtitleTv;

  @NonNull
  public final AppCompatTextView titleTv;

  private ErrorViewHolderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageIv,
      @NonNull AppCompatTextView subtitleTv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent supplies layout params for the root and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that the root gets layout params from it.
    // attachToRoot stays false, and attaching is done by addView below, so parent must not be null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.error_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewHolderBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labeled block it still holds the
    // id that was not found.
    int id;
    missingId: {
      id = R.id.imageIv;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      AppCompatTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ErrorViewHolderBinding((LinearLayout) rootView, imageIv, subtitleTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
