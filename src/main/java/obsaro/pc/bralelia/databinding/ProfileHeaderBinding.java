/*
 * Binds the profile_header layout, giving typed access to a CoordinatorLayout, two ActionButtons,
 * five BraleliaTextViews and two AppCompatImageViews inside a ConstraintLayout root. Both inflate
 * overloads end in bind, which resolves the ten children in a fixed order and stops at the first
 * that is absent, so a returned binding never has a null field. The view fields are public and
 * final, so callers read them directly, and nothing here changes the views' state.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.ActionButton;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final BraleliaTextView countryTv;

  @NonNull
  public final ActionButton followButton;

  @NonNull
  public final ActionButton freeIntroBtn;

  @NonNull
  public final BraleliaTextView headlineTv;

  @NonNull
  public final BraleliaTextView nameTv;

  @NonNull
  public final AppCompatImageView profileIv;

  @NonNull
  public final BraleliaTextView profileLinkTv;

  @NonNull
  public final BraleliaTextView ratingTv;

  @NonNull
  public final AppCompatImageView statusIv;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull BraleliaTextView countryTv,
      @NonNull ActionButton followButton, @NonNull ActionButton freeIntroBtn,
      @NonNull BraleliaTextView headlineTv, @NonNull BraleliaTextView nameTv,
      @NonNull AppCompatImageView profileIv, @NonNull BraleliaTextView profileLinkTv,
      @NonNull BraleliaTextView ratingTv, @NonNull AppCompatImageView statusIv) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.countryTv = countryTv;
    this.followButton = followButton;
    this.freeIntroBtn = freeIntroBtn;
    this.headlineTv = headlineTv;
    this.nameTv = nameTv;
    this.profileIv = profileIv;
    this.profileLinkTv = profileLinkTv;
    this.ratingTv = ratingTv;
    this.statusIv = statusIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the returned view the header's own
    // ConstraintLayout, which bind needs for its cast. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: with both coordinator and statusIv missing, the
      // exception names coordinator, because the labelled break leaves at the first null.
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.countryTv;
      // findChildViewById is typed by the variable. If the view with this id is not a
      // BraleliaTextView, the result is a ClassCastException rather than the missing-view error.
      BraleliaTextView countryTv = ViewBindings.findChildViewById(rootView, id);
      if (countryTv == null) {
        break missingId;
      }

      // followButton and freeIntroBtn share the ActionButton type, so swapping their ids in the
      // layout would still bind without error and only change which view each field points to.
      id = R.id.followButton;
      ActionButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.freeIntroBtn;
      ActionButton freeIntroBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeIntroBtn == null) {
        break missingId;
      }

      id = R.id.headlineTv;
      BraleliaTextView headlineTv = ViewBindings.findChildViewById(rootView, id);
      if (headlineTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      BraleliaTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.profileIv;
      AppCompatImageView profileIv = ViewBindings.findChildViewById(rootView, id);
      if (profileIv == null) {
        break missingId;
      }

      id = R.id.profileLinkTv;
      BraleliaTextView profileLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (profileLinkTv == null) {
        break missingId;
      }

      id = R.id.ratingTv;
      BraleliaTextView ratingTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTv == null) {
        break missingId;
      }

      id = R.id.statusIv;
      AppCompatImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups succeed, so a missing child is reported
      // before a wrong root type would throw ClassCastException.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, coordinator, countryTv,
          followButton, freeIntroBtn, headlineTv, nameTv, profileIv, profileLinkTv, ratingTv,
          statusIv);
    }
    // Reached only through a break; id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
