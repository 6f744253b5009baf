/*
 * Turns an inflated card_item tree into typed fields. inflate builds the tree and calls bind. bind
 * looks up imageIv, subtitleTv and titleTv in that order and throws a NullPointerException naming
 * the first one missing. The root must be a MaterialCardView.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

/**
 * Binding for card_item: a MaterialCardView root with imageIv, subtitleTv and titleTv.
 */
public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageIv;

  /**
   * Both text fields are typed as BraleliaTextView, so a plain TextView with these ids would fail
   * the typed lookup with a ClassCastException.
   */
  @NonNull
  public final BraleliaTextView subtitleTv;

  @NonNull
  public final BraleliaTextView titleTv;

  private CardItemBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView imageIv,
      @NonNull BraleliaTextView subtitleTv, @NonNull BraleliaTextView titleTv) {
    this.rootView = rootView;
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
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned; attaching is left to addView.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one that was not found.
    int id;
    // Leaving by break carries the failed id to the throw; the return is reached only when all
    // three views are found.
    missingId: {
      // If both imageIv and titleTv are missing, imageIv is the one named.
      id = R.id.imageIv;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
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

      // The root cast throws ClassCastException if card_item's root is not a MaterialCardView.
      return new CardItemBinding((MaterialCardView) rootView, imageIv, subtitleTv, titleTv);
    }
    // The message ends with the full resource name of the missing id, of the form
    // package:id/titleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
