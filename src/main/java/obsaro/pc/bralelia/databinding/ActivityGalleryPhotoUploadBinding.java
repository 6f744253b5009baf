/*
 * Binds the gallery photo upload layout. bind takes a CoordinatorLayout root and also exposes it
 * as the coordinator field. It then looks up the description EditText and the SquareWidthImageView
 * preview, in the order description_et then photo_to_upload. A missing child ends bind with a
 * NullPointerException naming the first absent ID.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.SquareWidthImageView;

public final class ActivityGalleryPhotoUploadBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as the root, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatEditText descriptionEt;

  @NonNull
  public final SquareWidthImageView photoToUpload;

  private ActivityGalleryPhotoUploadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull AppCompatEditText descriptionEt,
      @NonNull SquareWidthImageView photoToUpload) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.descriptionEt = descriptionEt;
    this.photoToUpload = photoToUpload;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryPhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryPhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; the root is attached below, and only on request.
    View root = inflater.inflate(R.layout.activity_gallery_photo_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryPhotoUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any ID is assigned, so a root of the wrong type throws
      // ClassCastException here rather than reaching the missing-ID message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.description_et;
      AppCompatEditText descriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEt == null) {
        break missingId;
      }

      id = R.id.photo_to_upload;
      SquareWidthImageView photoToUpload = ViewBindings.findChildViewById(rootView, id);
      if (photoToUpload == null) {
        break missingId;
      }

      // Reached only once both children are found; rootView and coordinator are the same object.
      return new ActivityGalleryPhotoUploadBinding((CoordinatorLayout) rootView, coordinator,
          descriptionEt, photoToUpload);
    }
    // Here id is the ID whose lookup failed; for example, it is R.id.photo_to_upload when only the
    // preview is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
