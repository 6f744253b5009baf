package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

/**
 * Binding for activity_user_gallery: the CoordinatorLayout root (coordinator) holds the included
 * content_user_gallery (id swipe_container) and the included circular_progress (id progress).
 */
public final class ActivityUserGalleryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CircularProgressBinding progress;

  @NonNull
  public final ContentUserGalleryBinding swipeContainer;

  private ActivityUserGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull CircularProgressBinding progress,
      @NonNull ContentUserGalleryBinding swipeContainer) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.progress = progress;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned; attaching is left to addView.
    View root = inflater.inflate(R.layout.activity_user_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGalleryBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one that was not found.
    int id;
    missingId: {
      // coordinator is the root itself, so it is cast rather than looked up.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      CircularProgressBinding binding_progress = CircularProgressBinding.bind(progress);

      id = R.id.swipe_container;
      View swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }
      ContentUserGalleryBinding binding_swipeContainer = ContentUserGalleryBinding.bind(swipeContainer);

      return new ActivityUserGalleryBinding((CoordinatorLayout) rootView, coordinator,
          binding_progress, binding_swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
