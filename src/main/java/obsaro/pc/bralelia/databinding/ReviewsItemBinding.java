/*
 * Gives typed access to the views of the reviews_item layout: date, name, profile image, rating
 * bar and review text. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves every required child once and builds the instance. Code that already holds an inflated
 * row, such as a recycled list item, can call bind directly. The fields are final, so one binding
 * stays tied to the single view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import obsaro.pc.bralelia.R;

public final class ReviewsItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the given view to ConstraintLayout,
   * so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dateTv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatImageView profileImage;

  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView reviewTv;

  private ReviewsItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView dateTv,
      @NonNull AppCompatTextView nameTv, @NonNull AppCompatImageView profileImage,
      @NonNull SimpleRatingBar ratingBar, @NonNull AppCompatTextView reviewTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.nameTv = nameTv;
    this.profileImage = profileImage;
    this.ratingBar = ratingBar;
    this.reviewTv = reviewTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the caller
    // supplies them when it later adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params matching the
    // parent's type while it defers attaching. Attaching happens below only on request, and in
    // that case parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.reviews_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are missing only the first one
      // in this sequence is reported.
      id = R.id.dateTv;
      AppCompatTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.profileImage;
      AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      SimpleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviewTv;
      AppCompatTextView reviewTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewTv == null) {
        break missingId;
      }

      return new ReviewsItemBinding((ConstraintLayout) rootView, dateTv, nameTv, profileImage,
          ratingBar, reviewTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry form. For example, a layout lacking
    // profileImage passes the dateTv and nameTv checks, breaks at profileImage, and the message
    // names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
