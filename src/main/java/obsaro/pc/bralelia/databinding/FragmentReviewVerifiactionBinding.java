/*
 * Wraps the inflated fragment_review_verifiaction layout as typed fields. The layout has a
 * ConstraintLayout root holding a toolbar, a ViewPager with its IndefinitePagerIndicator, and two
 * MaterialButtons. Callers go through inflate, which inflates the layout and passes the root to
 * bind, or call bind on an existing root. bind looks up the five children in a fixed order and
 * either builds the binding with all of them or throws, naming the first id that was not found.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import obsaro.pc.bralelia.R;

public final class FragmentReviewVerifiactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton messageButton;

  @NonNull
  public final MaterialButton nextFinishButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final IndefinitePagerIndicator viewPagerIndicator;

  /**
   * Private, so the only way to get an instance is through bind, which supplies only views it has
   * found to be non-null.
   */
  private FragmentReviewVerifiactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton messageButton, @NonNull MaterialButton nextFinishButton,
      @NonNull Toolbar toolbar, @NonNull ViewPager viewPager,
      @NonNull IndefinitePagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.messageButton = messageButton;
    this.nextFinishButton = nextFinishButton;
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
  public static FragmentReviewVerifiactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, is used only for layout parameters while inflating. Attachment happens
   * afterwards through addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentReviewVerifiactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_review_verifiaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewVerifiactionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break leaves id pointing at the view that was absent.
    // With several views missing, the earliest in the order messageButton, nextFinishButton,
    // toolbar, viewPager, viewPagerIndicator is reported.
    missingId: {
      id = R.id.messageButton;
      MaterialButton messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.nextFinishButton;
      MaterialButton nextFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (nextFinishButton == null) {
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

      // The root must be a ConstraintLayout; any other type fails with ClassCastException at this
      // cast.
      return new FragmentReviewVerifiactionBinding((ConstraintLayout) rootView, messageButton,
          nextFinishButton, toolbar, viewPager, viewPagerIndicator);
    }
    // Only reachable by a break. The failing id is turned into its resource name so the exception
    // states which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
