/*
 * Wraps an inflated chart_model_view_holder layout so callers reach its six child views through
 * typed final fields instead of repeated lookups. Either inflate overload inflates the layout and
 * hands the root to bind, which is the one place where children are found and the instance is
 * built. bind can also be called directly on a view inflated elsewhere. Once constructed, every
 * field is non-null, because the private constructor is reached only after all lookups succeed.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.ActionButton;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

/**
 * Binding for chart_model_view_holder: a ConstraintLayout root with the action button, the icon
 * (chartModelImage) or coloured bar (verticalColoredView, a card) inside chartModelViewContainer,
 * and the title and subtitle.
 */
public final class ChartModelViewHolderBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it, so a layout whose root is another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButton button;

  @NonNull
  public final AppCompatImageView chartModelImage;

  @NonNull
  public final FrameLayout chartModelViewContainer;

  @NonNull
  public final BraleliaTextView subtitleTv;

  @NonNull
  public final BraleliaTextView titleTv;

  @NonNull
  public final MaterialCardView verticalColoredView;

  /**
   * Private, so bind is the only way to create an instance; it stores the views bind found without
   * checking them again.
   */
  private ChartModelViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButton button, @NonNull AppCompatImageView chartModelImage,
      @NonNull FrameLayout chartModelViewContainer, @NonNull BraleliaTextView subtitleTv,
      @NonNull BraleliaTextView titleTv, @NonNull MaterialCardView verticalColoredView) {
    this.rootView = rootView;
    this.button = button;
    this.chartModelImage = chartModelImage;
    this.chartModelViewContainer = chartModelViewContainer;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
    this.verticalColoredView = verticalColoredView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartModelViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without LayoutParams from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartModelViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned; attaching is left to addView.
    View root = inflater.inflate(R.layout.chart_model_view_holder, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartModelViewHolderBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one that was not found.
    int id;
    // Lookups run in this fixed order and stop at the first null, so only one missing view is
    // reported even if several are absent; falling through to the return means all six were found.
    missingId: {
      id = R.id.button;
      ActionButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.chartModelImage;
      AppCompatImageView chartModelImage = ViewBindings.findChildViewById(rootView, id);
      if (chartModelImage == null) {
        break missingId;
      }

      id = R.id.chartModelViewContainer;
      FrameLayout chartModelViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartModelViewContainer == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      BraleliaTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      BraleliaTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.verticalColoredView;
      MaterialCardView verticalColoredView = ViewBindings.findChildViewById(rootView, id);
      if (verticalColoredView == null) {
        break missingId;
      }

      return new ChartModelViewHolderBinding((ConstraintLayout) rootView, button, chartModelImage,
          chartModelViewContainer, subtitleTv, titleTv, verticalColoredView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the absent view, for example the button id when button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
