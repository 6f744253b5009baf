/*
 * Gives typed access to the reviews_section layout: average rating text, rating bar, user count,
 * title, a review list, a show-more button, a horizontal bar chart and a nested header container.
 * inflate creates the tree and delegates to bind. bind must find all eight children before it
 * constructs anything, so a binding never holds a partial set of views. Screens reach these views
 * only through the public final fields, and getRoot exposes the outer container for adding to a
 * hierarchy.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.ActionButton;
import obsaro.pc.bralelia.utils.customviews.BraleliaRecyclerView;

public final class ReviewsSectionBinding implements ViewBinding {
  /**
   * Outer container of the section. It is distinct from the top field, which is a nested layout
   * found by id inside this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView rating;

  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final BraleliaRecyclerView reviewRecycler;

  @NonNull
  public final ActionButton showMore;

  @NonNull
  public final HorizontalBarChart skillRatingChart;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final AppCompatTextView users;

  private ReviewsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView rating, @NonNull SimpleRatingBar ratingBar,
      @NonNull BraleliaRecyclerView reviewRecycler, @NonNull ActionButton showMore,
      @NonNull HorizontalBarChart skillRatingChart, @NonNull AppCompatTextView titleTv,
      @NonNull ConstraintLayout top, @NonNull AppCompatTextView users) {
    this.rootView = rootView;
    this.rating = rating;
    this.ratingBar = ratingBar;
    this.reviewRecycler = reviewRecycler;
    this.showMore = showMore;
    this.skillRatingChart = skillRatingChart;
    this.titleTv = titleTv;
    this.top = top;
    this.users = users;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that add the root themselves. No parent means no parent-derived
    // layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so a view is never added twice. The parent is
    // only consulted for layout params unless attachToParent asks for addView, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.reviews_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checks go from rating through users in this order. If both rating and users are absent,
      // only rating is reported, because the block is left at the first failure.
      id = R.id.rating;
      AppCompatTextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      SimpleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviewRecycler;
      BraleliaRecyclerView reviewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (reviewRecycler == null) {
        break missingId;
      }

      id = R.id.showMore;
      ActionButton showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.skillRatingChart;
      HorizontalBarChart skillRatingChart = ViewBindings.findChildViewById(rootView, id);
      if (skillRatingChart == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // top is searched for among the root's descendants, so it refers to an inner
      // ConstraintLayout, not to rootView itself.
      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.users;
      AppCompatTextView users = ViewBindings.findChildViewById(rootView, id);
      if (users == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups returned views, so every @NonNull field is
      // filled. The root cast still requires the inflated root to be a ConstraintLayout.
      return new ReviewsSectionBinding((ConstraintLayout) rootView, rating, ratingBar,
          reviewRecycler, showMore, skillRatingChart, titleTv, top, users);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. id still holds the resource that failed, and its full resource
    // name becomes the NullPointerException message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
