/*
 * Binds the withdrawal_solution_view_holder layout to an image view and two text views; its
 * MaterialCardView root is also exposed as card. inflate builds the layout and hands its root to
 * bind. bind casts the root, then finds the three children by id, returning a binding only when
 * all exist.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;
import obsaro.pc.bralelia.utils.customviews.RectangleImageView;

public final class WithdrawalSolutionViewHolderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final RectangleImageView imageIv;

  @NonNull
  public final BraleliaTextView subtitleTv;

  @NonNull
  public final BraleliaTextView titleTv;

  private WithdrawalSolutionViewHolderBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull RectangleImageView imageIv,
      @NonNull BraleliaTextView subtitleTv, @NonNull BraleliaTextView titleTv) {
    this.rootView = rootView;
    this.card = card;
    this.imageIv = imageIv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawalSolutionViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawalSolutionViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the card as the returned view. With attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.withdrawal_solution_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawalSolutionViewHolderBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the view that was not found.
    int id;
    missingId: {
      // The cast comes first, before id is assigned; every break follows an assignment, so id is
      // always set when read. A root that is not a MaterialCardView fails here with
      // ClassCastException.
      MaterialCardView card = (MaterialCardView) rootView;

      // Children are checked image, subtitle, title; the first missing one ends up in the error
      // message.
      id = R.id.imageIv;
      RectangleImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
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

      // rootView and card refer to the same MaterialCardView.
      return new WithdrawalSolutionViewHolderBinding((MaterialCardView) rootView, card, imageIv,
          subtitleTv, titleTv);
    }
    // Only reached by a break, so id always names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
