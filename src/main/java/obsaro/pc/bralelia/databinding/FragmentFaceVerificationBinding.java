/*
 * Binds the face-verification layout, rooted at a ConstraintLayout, to a CameraView, a Toolbar, a
 * ViewPager with its IndefinitePagerIndicator, two MaterialButtons and a text view. Both inflate
 * overloads funnel into bind. bind resolves the seven children in a fixed order and throws
 * NullPointerException naming the first missing id. There is no separate field for the root, and
 * getRoot returns rootView directly.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.otaliastudios.cameraview.CameraView;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import obsaro.pc.bralelia.R;

public final class FragmentFaceVerificationBinding implements ViewBinding {
  /**
   * Root of the view tree. The cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final MaterialButton nextFinishButton;

  @NonNull
  public final AppCompatTextView recordingImage;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final IndefinitePagerIndicator viewPagerIndicator;

  private FragmentFaceVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView camera, @NonNull MaterialButton nextFinishButton,
      @NonNull AppCompatTextView recordingImage, @NonNull MaterialButton startButton,
      @NonNull Toolbar toolbar, @NonNull ViewPager viewPager,
      @NonNull IndefinitePagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.camera = camera;
    this.nextFinishButton = nextFinishButton;
    this.recordingImage = recordingImage;
    this.startButton = startButton;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater.inflate returns the parent rather than the new root when its attach flag is
    // true. Passing false and calling addView afterwards keeps root as the view handed to bind in
    // both cases. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_face_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves id at the view that failed.
    missingId: {
      id = R.id.camera;
      // Returns null rather than throwing when nothing under rootView has the id. The check that
      // follows routes that null to the error path.
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.nextFinishButton;
      MaterialButton nextFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (nextFinishButton == null) {
        break missingId;
      }

      id = R.id.recordingImage;
      AppCompatTextView recordingImage = ViewBindings.findChildViewById(rootView, id);
      if (recordingImage == null) {
        break missingId;
      }

      id = R.id.startButton;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      IndefinitePagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new FragmentFaceVerificationBinding((ConstraintLayout) rootView, camera,
          nextFinishButton, recordingImage, startButton, toolbar, viewPager, viewPagerIndicator);
    }
    // Example: if camera, nextFinishButton and recordingImage resolve but startButton does not,
    // the message carries the resource name of startButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
