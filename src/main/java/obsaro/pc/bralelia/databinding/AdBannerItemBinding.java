/*
 * Wraps the ad_banner_item layout, a ConstraintLayout holding a RectangleImageView banner, an
 * image button and a MaterialButton, in a typed object. Both inflate overloads end in bind. bind
 * looks up the three children by id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. Callers reach the views through the public final fields
 * and the root through getRoot.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.RectangleImageView;

public final class AdBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RectangleImageView bannerIv;

  @NonNull
  public final AppCompatImageButton iconIv;

  @NonNull
  public final MaterialButton shareButtonIv;

  private AdBannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull RectangleImageView bannerIv,
      @NonNull AppCompatImageButton iconIv, @NonNull MaterialButton shareButtonIv) {
    this.rootView = rootView;
    this.bannerIv = bannerIv;
    this.iconIv = iconIv;
    this.shareButtonIv = shareButtonIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the call returns
    // the inflated root rather than parent, while parent still supplies layout params. The root is
    // then added by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ad_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBannerItemBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one that was not found.
    int id;
    // Each id is stored before its lookup, so breaking out leaves id at the view just missed. For
    // example, if bannerIv is found but iconIv is absent, the message names iconIv and
    // shareButtonIv is never searched.
    missingId: {
      id = R.id.bannerIv;
      RectangleImageView bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      AppCompatImageButton iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.shareButtonIv;
      MaterialButton shareButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonIv == null) {
        break missingId;
      }

      return new AdBannerItemBinding((ConstraintLayout) rootView, bannerIv, iconIv,
          shareButtonIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
