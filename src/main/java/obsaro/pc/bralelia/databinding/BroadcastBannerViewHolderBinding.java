/*
 * Holds typed references to the views of the broadcast banner layout, so callers can reach its
 * twenty child views without repeated lookups. An instance comes from inflate, which builds the
 * view tree from the broadcast_banner_view_holder layout and passes it on, or from bind, which
 * takes a view tree that already exists. bind looks up each required id under the root in a fixed
 * order. It either returns a fully populated binding or throws on the first id it cannot find, so
 * no field is ever left null.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;
import obsaro.pc.bralelia.utils.customviews.RectangleImageView;

public final class BroadcastBannerViewHolderBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, while the
   * child views below are public final fields set once by the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RectangleImageView bannerIv;

  @NonNull
  public final AppCompatImageView bookmarkButtonIv;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final AppCompatImageView communityIv;

  @NonNull
  public final BraleliaTextView descriptionTextTv;

  @NonNull
  public final MaterialButton editBtn;

  @NonNull
  public final AppCompatImageButton iconIv;

  @NonNull
  public final BraleliaTextView leftTextTv;

  @NonNull
  public final BraleliaTextView middleTextTv;

  @NonNull
  public final MaterialButton notifyBtn;

  @NonNull
  public final BraleliaTextView rightTextTv;

  @NonNull
  public final AppCompatImageView shareButtonIv;

  @NonNull
  public final AppCompatTextView shareLinkTv;

  @NonNull
  public final AppCompatTextView startPointTv;

  @NonNull
  public final BraleliaTextView subtitleTextTv;

  @NonNull
  public final BraleliaTextView titleTextTv;

  @NonNull
  public final AppCompatImageView unBookmarkButtonIv;

  @NonNull
  public final AppCompatTextView upperLeftTv;

  @NonNull
  public final AppCompatTextView viewsTv;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed its null check.
   */
  private BroadcastBannerViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RectangleImageView bannerIv, @NonNull AppCompatImageView bookmarkButtonIv,
      @NonNull ConstraintLayout buttonsLayout, @NonNull MaterialButton cancelBtn,
      @NonNull AppCompatImageView communityIv, @NonNull BraleliaTextView descriptionTextTv,
      @NonNull MaterialButton editBtn, @NonNull AppCompatImageButton iconIv,
      @NonNull BraleliaTextView leftTextTv, @NonNull BraleliaTextView middleTextTv,
      @NonNull MaterialButton notifyBtn, @NonNull BraleliaTextView rightTextTv,
      @NonNull AppCompatImageView shareButtonIv, @NonNull AppCompatTextView shareLinkTv,
      @NonNull AppCompatTextView startPointTv, @NonNull BraleliaTextView subtitleTextTv,
      @NonNull BraleliaTextView titleTextTv, @NonNull AppCompatImageView unBookmarkButtonIv,
      @NonNull AppCompatTextView upperLeftTv, @NonNull AppCompatTextView viewsTv) {
    this.rootView = rootView;
    this.bannerIv = bannerIv;
    this.bookmarkButtonIv = bookmarkButtonIv;
    this.buttonsLayout = buttonsLayout;
    this.cancelBtn = cancelBtn;
    this.communityIv = communityIv;
    this.descriptionTextTv = descriptionTextTv;
    this.editBtn = editBtn;
    this.iconIv = iconIv;
    this.leftTextTv = leftTextTv;
    this.middleTextTv = middleTextTv;
    this.notifyBtn = notifyBtn;
    this.rightTextTv = rightTextTv;
    this.shareButtonIv = shareButtonIv;
    this.shareLinkTv = shareLinkTv;
    this.startPointTv = startPointTv;
    this.subtitleTextTv = subtitleTextTv;
    this.titleTextTv = titleTextTv;
    this.unBookmarkButtonIv = unBookmarkButtonIv;
    this.upperLeftTv = upperLeftTv;
    this.viewsTv = viewsTv;
  }

  /**
   * Returns the same root view that was passed to bind, typed as ConstraintLayout so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with no parent to take layout parameters from, the
   * root's layout size attributes are not applied until the view is added to a container.
   */
  @NonNull
  public static BroadcastBannerViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because the code calls parent.addView
   * on it directly.
   */
  @NonNull
  public static BroadcastBannerViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand afterwards. Passing parent
    // still lets the inflater build layout parameters that match the parent's type, and the manual
    // step keeps root pointing at the layout's own root rather than at parent.
    View root = inflater.inflate(R.layout.broadcast_banner_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, and NullPointerException
   * naming the resource if any required child id is absent.
   */
  @NonNull
  public static BroadcastBannerViewHolderBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails, it still holds the id that was missing
    // for the error message below.
    int id;
    // Labeled block: any break exits straight to the error path after it and skips the constructor
    // call; reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.bannerIv;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view carries the id.
      RectangleImageView bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      id = R.id.bookmarkButtonIv;
      AppCompatImageView bookmarkButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButtonIv == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.communityIv;
      AppCompatImageView communityIv = ViewBindings.findChildViewById(rootView, id);
      if (communityIv == null) {
        break missingId;
      }

      id = R.id.descriptionTextTv;
      BraleliaTextView descriptionTextTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextTv == null) {
        break missingId;
      }

      id = R.id.editBtn;
      MaterialButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.iconIv;
      AppCompatImageButton iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.leftTextTv;
      BraleliaTextView leftTextTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTextTv == null) {
        break missingId;
      }

      id = R.id.middleTextTv;
      BraleliaTextView middleTextTv = ViewBindings.findChildViewById(rootView, id);
      if (middleTextTv == null) {
        break missingId;
      }

      id = R.id.notifyBtn;
      MaterialButton notifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (notifyBtn == null) {
        break missingId;
      }

      id = R.id.rightTextTv;
      BraleliaTextView rightTextTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTextTv == null) {
        break missingId;
      }

      id = R.id.shareButtonIv;
      AppCompatImageView shareButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonIv == null) {
        break missingId;
      }

      id = R.id.shareLinkTv;
      AppCompatTextView shareLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkTv == null) {
        break missingId;
      }

      id = R.id.startPointTv;
      AppCompatTextView startPointTv = ViewBindings.findChildViewById(rootView, id);
      if (startPointTv == null) {
        break missingId;
      }

      id = R.id.subtitleTextTv;
      BraleliaTextView subtitleTextTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextTv == null) {
        break missingId;
      }

      id = R.id.titleTextTv;
      BraleliaTextView titleTextTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTextTv == null) {
        break missingId;
      }

      id = R.id.unBookmarkButtonIv;
      AppCompatImageView unBookmarkButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (unBookmarkButtonIv == null) {
        break missingId;
      }

      id = R.id.upperLeftTv;
      AppCompatTextView upperLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (upperLeftTv == null) {
        break missingId;
      }

      id = R.id.viewsTv;
      AppCompatTextView viewsTv = ViewBindings.findChildViewById(rootView, id);
      if (viewsTv == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type fails with ClassCastException only
      // after all twenty lookups have passed.
      return new BroadcastBannerViewHolderBinding((ConstraintLayout) rootView, bannerIv,
          bookmarkButtonIv, buttonsLayout, cancelBtn, communityIv, descriptionTextTv, editBtn,
          iconIv, leftTextTv, middleTextTv, notifyBtn, rightTextTv, shareButtonIv, shareLinkTv,
          startPointTv, subtitleTextTv, titleTextTv, unBookmarkButtonIv, upperLeftTv, viewsTv);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // exact view. Only the first absent id in the order above is reported; later missing ids are
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
