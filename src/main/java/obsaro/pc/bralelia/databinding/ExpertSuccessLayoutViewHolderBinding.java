/*
 * Binds R.layout.expert_success_layout_view_holder: a ConstraintLayout root plus nine children,
 * made up of three ActionButton views, two Guideline views, one image and three text views. The
 * inflate methods build the view hierarchy and hand it to bind. bind looks up every child by id
 * and stops at the first one that is absent, raising a NullPointerException that names it. When
 * every child is found, it builds the binding through the private constructor.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.ActionButton;

public final class ExpertSuccessLayoutViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Keeps the capitalised spelling of R.id.NoFreeBtn as its field name, unlike the other fields,
   * which start lower case.
   */
  @NonNull
  public final ActionButton NoFreeBtn;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatTextView congratulationTextTv;

  @NonNull
  public final AppCompatTextView congratulationTitleTv;

  @NonNull
  public final ActionButton couponBtn;

  /**
   * Field names are camel-case forms of the ids: horizontalGuideline comes from
   * R.id.horizontal_guideline and horizontalGuideline2 from R.id.horizontal_guideline2.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final Guideline horizontalGuideline2;

  @NonNull
  public final ActionButton nextBtn;

  @NonNull
  public final AppCompatTextView whileWaitingTextTv;

  /**
   * Only bind calls this, and only after every view has been found, so no field of a built binding
   * is null.
   */
  private ExpertSuccessLayoutViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButton NoFreeBtn, @NonNull AppCompatImageView appCompatImageView,
      @NonNull AppCompatTextView congratulationTextTv,
      @NonNull AppCompatTextView congratulationTitleTv, @NonNull ActionButton couponBtn,
      @NonNull Guideline horizontalGuideline, @NonNull Guideline horizontalGuideline2,
      @NonNull ActionButton nextBtn, @NonNull AppCompatTextView whileWaitingTextTv) {
    this.rootView = rootView;
    this.NoFreeBtn = NoFreeBtn;
    this.appCompatImageView = appCompatImageView;
    this.congratulationTextTv = congratulationTextTv;
    this.congratulationTitleTv = congratulationTitleTv;
    this.couponBtn = couponBtn;
    this.horizontalGuideline = horizontalGuideline;
    this.horizontalGuideline2 = horizontalGuideline2;
    this.nextBtn = nextBtn;
    this.whileWaitingTextTv = whileWaitingTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertSuccessLayoutViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertSuccessLayoutViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, then attaches with addView only when asked. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.expert_success_layout_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertSuccessLayoutViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.NoFreeBtn;
      // findChildViewById is generic, so the found view is cast to ActionButton at this
      // assignment. A view of another class under this id throws ClassCastException instead of
      // breaking out of the block.
      ActionButton NoFreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (NoFreeBtn == null) {
        break missingId;
      }

      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.congratulationTextTv;
      AppCompatTextView congratulationTextTv = ViewBindings.findChildViewById(rootView, id);
      if (congratulationTextTv == null) {
        break missingId;
      }

      id = R.id.congratulationTitleTv;
      AppCompatTextView congratulationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (congratulationTitleTv == null) {
        break missingId;
      }

      id = R.id.couponBtn;
      ActionButton couponBtn = ViewBindings.findChildViewById(rootView, id);
      if (couponBtn == null) {
        break missingId;
      }

      // Guidelines are looked up and held like any other child, so taking one out of the layout
      // makes bind fail here even if no caller reads the field.
      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline2;
      Guideline horizontalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline2 == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      ActionButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.whileWaitingTextTv;
      AppCompatTextView whileWaitingTextTv = ViewBindings.findChildViewById(rootView, id);
      if (whileWaitingTextTv == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException when the root is of another
      // class, even after all nine children were found.
      return new ExpertSuccessLayoutViewHolderBinding((ConstraintLayout) rootView, NoFreeBtn,
          appCompatImageView, congratulationTextTv, congratulationTitleTv, couponBtn,
          horizontalGuideline, horizontalGuideline2, nextBtn, whileWaitingTextTv);
    }
    // Reached only by a break. When several ids are missing, the first in lookup order is named;
    // for example, NoFreeBtn is reported before nextBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
