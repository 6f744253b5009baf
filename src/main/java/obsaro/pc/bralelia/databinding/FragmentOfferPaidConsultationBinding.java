/*
 * Binds the paid-consultation offer layout, rooted at a ConstraintLayout, to an image, a
 * guideline, two buttons and a text view. Callers either inflate it or pass an existing view to
 * bind. Either way, bind finds all five children by id in declaration order and builds the
 * instance through the private constructor, or throws with the resource name of the first absent
 * view. None of the public final fields is ever null on a returned instance.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class FragmentOfferPaidConsultationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final BraleliaTextView verificationNumberTextView;

  /**
   * The constructor is private, and its only caller is bind, after all five lookups have
   * succeeded.
   */
  private FragmentOfferPaidConsultationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull Guideline horizontalGuideline,
      @NonNull MaterialButton nextBtn, @NonNull MaterialButton skipButton,
      @NonNull BraleliaTextView verificationNumberTextView) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.horizontalGuideline = horizontalGuideline;
    this.nextBtn = nextBtn;
    this.skipButton = skipButton;
    this.verificationNumberTextView = verificationNumberTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferPaidConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferPaidConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater. The parent still supplies
    // layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_offer_paid_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferPaidConsultationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If nextBtn and skipButton are both absent, only nextBtn is reported. The break happens at
    // its check, and id is not overwritten afterwards.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.verificationNumberTextView;
      BraleliaTextView verificationNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (verificationNumberTextView == null) {
        break missingId;
      }

      return new FragmentOfferPaidConsultationBinding((ConstraintLayout) rootView,
          appCompatImageView, horizontalGuideline, nextBtn, skipButton,
          verificationNumberTextView);
    }
    // This resolves the integer id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
